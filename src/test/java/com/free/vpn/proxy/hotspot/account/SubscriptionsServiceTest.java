package com.free.vpn.proxy.hotspot.account;

import android.os.Looper;
import android.provider.Settings;

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse;
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.account.SubscriptionsService;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingChanged;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.AccountServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SubscriptionsService against the account stand-in: the subscription-change rule. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsServiceTest {

    private final List<Boolean> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AccountServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AccountServer.stop();
    }

    @Subscribe
    public void onBillingChanged(BillingChanged event) {
        posted.add(event.getPremium());
    }

    @Test
    public void changedSubscriptionIsStoredAndPosted() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t-1");
        AppData appData = AppData.getInstance(RuntimeEnvironment.getApplication());
        AccountResponse account = AccountRepository.INSTANCE.login("user@example.com", "secret1", "Test", "t-1").blockingGet();
        appData.setToken(account.getToken());
        appData.setUserId(new Gson().toJson(account));

        ServiceController<SubscriptionsService> service =
                Robolectric.buildService(SubscriptionsService.class).create().startCommand(0, 1);
        // First check: the subscription is as stored, so nothing is posted and the next check waits.
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0);
        assertTrue(posted.isEmpty());

        AccountServer.setSubscription("user@example.com", true, "Purchased");
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        await(() -> !posted.isEmpty());

        assertEquals(List.of(true), posted);
        AccountResponse stored = new Gson().fromJson(appData.getServerId(), AccountResponse.class);
        assertEquals("Purchased", stored.getSubscription().getStatus());
        assertEquals(account.getToken(), stored.getToken());
        assertTrue(appData.getNotificationShown());
        service.destroy();
    }

    /** Runs the main looper until the condition holds (the requests run on the io scheduler). */
    private static void await(BooleanSupplier condition) {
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
