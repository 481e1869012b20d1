/*
 * Robolectric tests of AdStorage. Each test clears its static instance, binds it to the test's
 * Application, starts ConfigServer and records banner and reward callbacks into two lists. Every
 * test calls startBanners first, because it installs the banner listener and advances the main
 * looper until the fetched ad list has reached the loader. The later checks on banner choice,
 * showAdForState and the broadcast-launched AdActivity all depend on that. StandInAds.reset and
 * StandInAds.fail decide, before startBanners, which networks load. tearDown waits for
 * BackgroundWork before stopping the server, so no job still uses it when it goes away.
 */
package com.free.vpn.proxy.hotspot.domain.feature.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ad.admodule.ui.inter.AdActivity;
import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.config.data.store.AdConfigStore;
import stubs.ads.StandInAds;
import stubs.server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AdStorageTest {
    private Application app;
    private AppData appData;
    private final List<String> banners = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Reset runs before anything loads, so failures set with StandInAds.fail in one test are
        // not seen by the next.
        StandInAds.reset();
        ConfigServer.start();
        // AdStorage keeps the first Application it is given; each test starts with its own.
        Field instance = AdStorage.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, hence the null target object.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        AdStorage.getInstance().init(app);
        appData = AppData.getInstance(app);
        // Both flags are reset because the tests below flip them, and the expected banners assume
        // a free, disconnected user.
        appData.setPremium(false);
        appData.setConnected(false);
        // Each outcome is recorded as a string, so a test can compare the whole list, for example
        // "[rewarded]" after one shown ad.
        AdStorage.getInstance().setCallback(new AdLoader.InAppAdsCallback() {
            @Override
            public void onRewarded() {
                results.add("rewarded");
            }

            @Override
            public void onNotRewarded() {
                results.add("not rewarded");
            }
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        BackgroundWork.awaitEnd();
        ConfigServer.stop();
    }

    /** Sets the banner listener and waits until the fetched ad list has reached it. */
    private void startBanners() throws InterruptedException {
        AdStorage.getInstance().setBannerListener((placement, id) -> banners.add(placement + " " + id));
        // Polls up to 100 times at 50 ms, about 5 s, idling the main looper each round so posted
        // callbacks reach the listener. It stops early once a banner arrives and does not fail on
        // timeout; the asserts report that.
        for (int i = 0; i < 100 && banners.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loader gets the list 2 s after the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void bannerChoiceFollowsConnectionVideoAndPremium() throws Exception {
        startBanners();
        assertEquals("FACEBOOK_BANNER standin-facebook_banner", banners.get(0));
        assertFalse(appData.isPremium());

        // The two calls differ in the boolean and in the connection state, yet both are expected
        // to deliver the same banner, unlike the one startBanners got while disconnected.
        AdStorage.getInstance().loadBanners(true, (placement, id) -> banners.add(placement + " " + id));
        appData.setConnected(true);
        AdStorage.getInstance().loadBanners(false, (placement, id) -> banners.add(placement + " " + id));
        assertEquals("ADMOB_BANNER standin-admob/banner", banners.get(1));
        assertEquals("ADMOB_BANNER standin-admob/banner", banners.get(2));

        // A premium user gets no banner: the size stays at the three collected so far.
        appData.setPremium(true);
        AdStorage.getInstance().loadBanners(false, (placement, id) -> banners.add(placement + " " + id));
        assertEquals(3, banners.size());
    }

    @Test
    public void adShowsOnlyForDisabledSleepConnectedAndFreeUsers() throws Exception {
        startBanners();
        // Three cases: a free user in Connecting gets false, a premium user in Disabled gets
        // false, and a free user in Sleep gets true.
        assertFalse(AdStorage.getInstance().showAdForState(PandaState.State.Connecting));
        appData.setPremium(true);
        assertFalse(AdStorage.getInstance().showAdForState(PandaState.State.Disabled));
        appData.setPremium(false);
        assertTrue(AdStorage.getInstance().showAdForState(PandaState.State.Sleep));
    }

    @Test
    public void closedAdTellsCallbackItWasRewarded() throws Exception {
        startBanners();
        assertTrue(AdStorage.getInstance().showAdForState(PandaState.State.Disabled));
        // The reward reaches the callback only through posted main-thread work, so the looper is
        // idled before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[rewarded]", results.toString());
    }

    @Test
    public void noLoadedAdLetsTheActionGoOn() throws Exception {
        StandInAds.fail("admob");
        StandInAds.fail("facebook");
        startBanners();
        // With both networks failed there is nothing to show, and false lets the caller carry on.
        assertFalse(AdStorage.getInstance().showAdForState(PandaState.State.Disabled));
    }

    @Test
    public void useWithAdsBroadcastStartsAdSequenceWithTheAdList() throws Exception {
        startBanners();
        // The action string is sent exactly as the receiver registers it. The receiver is expected
        // to start AdActivity with the whole AdConfigStore list under the "ads" extra.
        app.sendBroadcast(new Intent("vpn_use_width_ads"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(AdConfigStore.getAds(app).size(), started.getParcelableArrayListExtra("ads").size());

        // For a premium user the same broadcast starts no activity.
        appData.setPremium(true);
        app.sendBroadcast(new Intent("vpn_use_width_ads"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
