/*
 * Drives the account screens of MainActivity and ChangePasswordActivity, plus
 * SubscriptionsService, against AccountServer. It checks toasts, view visibility and what AppData
 * stores. Each test starts from a cleared AppData and a fixed ANDROID_ID. Requests run off the
 * main thread, so await() idles the main looper until a condition holds. storeAccount() signs in
 * through AccountRepository to set up a logged-in state without the UI.
 */
package com.free.vpn.proxy.hotspot.account;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse;
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.account.SubscriptionsService;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingChanged;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password.ChangePasswordActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.AccountServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs against the account stand-in: login, profile and logout, the subscription check. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The tests expect this address to sign in with secret1 and to be refused with secret2.
     */
    private static final String EMAIL = "user@example.com";
    /**
     * The toast expected after a refused login; the failed-logout test expects different wording.
     */
    private static final String ERROR = "Something went wrong. Please try again.";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppData appData = AppData.getInstance(app);
    /**
     * Premium flags from the BillingChanged events received while this test is registered on the
     * EventBus.
     */
    private final List<Boolean> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AccountServer.start();
        // Fixes ANDROID_ID to t-1, the same device id that storeAccount() passes to the
        // repository.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t-1");
        // reset and clearData together leave no token or account behind from an earlier test.
        appData.reset();
        appData.clearData();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Waits first, so no request is cut off by the server stopping and no late result posts
        // into the next test.
        BackgroundWork.awaitEnd();
        AccountServer.stop();
    }

    @Test
    public void invalidEmailIsNotSent() {
        MainActivity activity = login("user.example.com", "secret1");
        // Checked without await, so the email check runs on the click itself, before any request.
        assertEquals("Email not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_indicator).getVisibility());
    }

    @Test
    public void shortPasswordIsNotSent() {
        MainActivity activity = login(EMAIL, "12345");
        assertEquals("Password too short.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_indicator).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefused() {
        MainActivity activity = login(EMAIL, "secret2");
        // The indicator shows at once after the click, which shows the request was sent, unlike
        // the two validation cases.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_indicator).getVisibility());
        await(() -> ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_indicator).getVisibility());
        // A refused login stores no account.
        assertFalse(appData.hasAccountName());
    }

    @Test
    public void loginStoresAccountAndOpensProfile() {
        MainActivity activity = login(EMAIL, "secret1");
        // devices_list exists only once the profile view has replaced the login form.
        await(() -> activity.findViewById(R.id.devices_list) != null);
        assertProfileShown(activity);
        assertTrue(appData.hasAccountName());
        // A successful login starts SubscriptionsService.
        assertTrue(startedServices().contains(SubscriptionsService.class.getName()));
    }

    @Test
    public void passwordWithAnAmpersandSignsIn() {
        // This account and password are known to AccountServer, so success shows that the
        // ampersand reached the server intact.
        MainActivity activity = login("other@example.com", "pass&word2");
        await(() -> activity.findViewById(R.id.devices_list) != null);
        assertTrue(appData.hasAccountName());
    }

    @Test
    public void profileLogoutReturnsToLogin() {
        storeAccount();
        MainActivity activity = openAccount();
        assertProfileShown(activity);

        activity.findViewById(R.id.btn_logout).performClick();
        // btn_login reappears once the login form has replaced the profile.
        await(() -> activity.findViewById(R.id.btn_login) != null);
        assertFalse(appData.hasAccountName());
    }

    @Test
    public void failedLogoutShowsError() {
        storeAccount();
        MainActivity activity = openAccount();
        // With the server stopped, the logout request fails.
        AccountServer.stop();

        activity.findViewById(R.id.btn_logout).performClick();
        // The wording differs from ERROR: there is no period after wrong, and please is lowercase.
        await(() -> "Something went wrong please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_container).getVisibility());
        // A failed logout keeps the stored account.
        assertTrue(appData.hasAccountName());
    }

    @Test
    public void passwordChangeTakesEffectAtServer() {
        storeAccount();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.Companion.createIntent(app, false)).setup().get();
        ((EditText) activity.findViewById(R.id.input_pwd)).setText("secret1");
        ((EditText) activity.findViewById(R.id.input_new_pwd)).setText("secret9");
        ((EditText) activity.findViewById(R.id.input_confirm_new_pwd)).setText("secret9");
        activity.findViewById(R.id.btn_change).performClick();
        await(activity::isFinishing);

        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password at the server shows that the change was sent, not only
        // accepted on the device.
        assertTrue(AccountRepository.INSTANCE.login(EMAIL, "secret9", "Test", "t-1").blockingGet().getSuccess());
    }

    @Subscribe
    public void onBillingChanged(BillingChanged event) {
        posted.add(event.getPremium());
    }

    @Test
    public void changedSubscriptionIsStoredAndPosted() {
        AccountResponse account = storeAccount();
        EventBus.getDefault().register(this);
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<SubscriptionsService> service =
                Robolectric.buildService(SubscriptionsService.class).create().startCommand(0, 1);
        // First check: the subscription is as stored, so nothing is posted and the next check waits.
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);
        assertTrue(posted.isEmpty());

        // Changes the subscription at the server so that the next periodic check finds a
        // difference.
        AccountServer.setSubscription(EMAIL, true, "Purchased");
        // Advances the main looper's clock by 5 seconds so that a check delayed by up to that span
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        await(() -> !posted.isEmpty());
        EventBus.getDefault().unregister(this);
        service.destroy();

        // Exactly one event, with premium true, because the unchanged first check posted nothing.
        assertEquals(List.of(true), posted);
        // Reads through getServerId what storeAccount wrote through setUserId; AppDataTest shows
        // that both names share one value.
        AccountResponse stored = new Gson().fromJson(appData.getServerId(), AccountResponse.class);
        assertEquals("Purchased", stored.getSubscription().getStatus());
        // The token is unchanged, so the service updated only the subscription inside the stored
        // account.
        assertEquals(account.getToken(), stored.getToken());
        assertTrue(appData.getNotificationShown());
    }

    /** Signs in at the stand-in and stores the account as LoginPresenter does. */
    private AccountResponse storeAccount() {
        AccountResponse account = AccountRepository.INSTANCE.login(EMAIL, "secret1", "Test", "t-1").blockingGet();
        appData.setToken(account.getToken());
        appData.setUserId(new Gson().toJson(account));
        return account;
    }

    /** Starts the main screen and taps the drawer's account item. */
    private MainActivity openAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_account).performClick();
        // Idling runs the posted work that shows the account page before the caller looks up its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity login(String email, String password) {
        MainActivity activity = openAccount();
        ((EditText) activity.findViewById(R.id.input_email)).setText(email);
        ((EditText) activity.findViewById(R.id.input_password)).setText(password);
        // Returns right after the click, because validation toasts already exist and network
        // results need await.
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    private static void assertProfileShown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView devices = activity.findViewById(R.id.devices_list);
        // At least two device rows are required, and the exact count is left to the server.
        assertTrue(devices.getAdapter().getItemCount() >= 2);
        assertEquals("4.99 USD", ((TextView) activity.findViewById(R.id.price_value)).getText().toString());
        assertEquals("Expired", ((TextView) activity.findViewById(R.id.status_value)).getText().toString());
        assertEquals("Monthly", ((TextView) activity.findViewById(R.id.sub_name)).getText().toString());
        assertEquals("2019.05.01", ((TextView) activity.findViewById(R.id.end_value)).getText().toString());
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        // Each call removes one recorded startService intent, so the loop drains the queue; a
        // later call sees only services started after it.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** Runs the main looper until the condition holds (requests run on the io scheduler). */
    private static void await(BooleanSupplier condition) {
        // Waits at most 10 seconds. Each round idles the main looper, which delivers results
        // observed on it, then sleeps 20 ms so io threads can move on.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
