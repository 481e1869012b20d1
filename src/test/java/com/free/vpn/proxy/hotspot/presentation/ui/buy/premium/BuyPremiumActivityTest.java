/*
 * Drives BuyPremiumActivity against the billing stub, where a tap on a buy button reaches
 * launchBillingFlow and the answer is unpaid unless setPaidForTest(true) was called. One test
 * walks the launch path from the splash screen through the guide to MainActivity, with next()
 * starting each activity from the intent the previous one started. After a paid purchase it checks
 * that the main screen drops its buy button and banner. Another test checks the title chosen from
 * the "action" extra.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.buy.premium;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.guide.SplashGuideActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyPremiumActivityTest {

    @After
    public void tearDown() throws InterruptedException {
        // The paid flag is static in BillingClient, so it has to be reset here or later tests
        // would get paid purchases.
        BillingClient.setPaidForTest(false);
        BackgroundWork.awaitEnd();
    }

    @Test
    public void purchaseReachesStoreAndComesBackUnpaid() {
        BuyPremiumActivity activity = Robolectric.buildActivity(BuyPremiumActivity.class).setup().get();

        activity.findViewById(R.id.btn_buy_year).performClick();

        assertEquals("year.price_60.no_trial", BillingClient.getLastSkuForTest());
        // Unpaid comes back as a cancel: the screen stays and nothing turns premium.
        assertFalse(activity.isFinishing());
        assertFalse(AppData.getInstance(activity).isPremium());
    }

    @Test
    public void paidPurchaseSwitchesMainScreenToPremium() {
        // From the launcher through the guide's use-free button to the main screen, as a free user.
        Activity splash = Robolectric.buildActivity(SplashMainActivity.class).setup().get();
        Activity guide = next(splash, SplashGuideActivity.class);
        guide.findViewById(R.id.btn_use_free).performClick();
        Activity main = next(guide, MainActivity.class);
        View buyButton = main.findViewById(R.id.btn_buy_premium);
        assertEquals(View.VISIBLE, buyButton.getVisibility());

        buyButton.performClick();
        Activity buyScreen = next(main, BuyPremiumActivity.class);
        // Set only once the buy screen is open. launchBillingFlow reads the flag at call time, so
        // this purchase answers OK with one Purchase of the tapped SKU.
        BillingClient.setPaidForTest(true);
        buyScreen.findViewById(R.id.btn_buy_trial).performClick();
        // Lets anything the purchase result posted to the main looper run before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("half_year.price_42.trial_7", BillingClient.getLastSkuForTest());
        assertTrue(AppData.getInstance(main).isPremium());
        // The buy button is expected to be INVISIBLE, not GONE, while the banner container is
        // GONE.
        assertEquals(View.INVISIBLE, buyButton.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.banner_container).getVisibility());
    }

    /**
     * Idles the main looper so a pending start goes through, takes the next intent started from
     * the given activity and checks its target class. It then builds that activity from the same
     * intent so the extras carry over. If nothing was started, intent is null and the test fails
     * with a NullPointerException instead of an assertion.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void titleFollowsActionExtra() {
        // "VPN_Button" gives the VPN title, and any other action, such as "drawer", gives the
        // plain title.
        assertEquals(string(R.string.buy_premium_title_fom_vpn), titleFor("VPN_Button"));
        assertEquals(string(R.string.buy_premium_title), titleFor("drawer"));
    }

    private static String titleFor(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyPremiumActivity.class)
                .putExtra("action", action);
        BuyPremiumActivity activity = Robolectric.buildActivity(BuyPremiumActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
