package com.free.vpn.proxy.hotspot.presentation.ui.buy.premium;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BuyPremiumActivityTest {

    @After
    public void tearDown() {
        BillingClient.setPaidForTest(false);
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
    public void titleFollowsActionExtra() {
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
