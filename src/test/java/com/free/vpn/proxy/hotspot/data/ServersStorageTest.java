/*
 * Loads the config from ConfigServer before each test, then builds ServersStorage with a callback
 * that records each server it hands on and that call's ignoreUpdate flag. Picks arrive off the
 * main thread, so awaitPick() sleeps and idles the main looper until the expected count arrives.
 * The tests check the optimal pick, a later country choice, and a premium pick made from the
 * stored server name.
 */
package com.free.vpn.proxy.hotspot.data;

import android.app.Application;
import android.os.Looper;

import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.data.storage.LocalRepository;
import com.free.vpn.proxy.hotspot.data.storage.ServersStorage;
import com.free.vpn.proxy.hotspot.domain.interactor.LoadConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import stubs.server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ServersStorage picks the fastest server of the chosen country, or the fastest of all for the
 * optimal choice, among vip servers for premium users, and hands it on with the stored config.
 */
@RunWith(RobolectricTestRunner.class)
public class ServersStorageTest {

    private Application app;
    private AppData appData;
    private final List<Server> picked = new ArrayList<>();
    private final List<Boolean> ignored = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        appData = AppData.getInstance(app);
        ConfigServer.start();
        // Blocks until the config is stored, so ServersStorage finds it when it is built.
        new LoadConfig(app).execute().subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void tearDown() throws InterruptedException {
        BackgroundWork.awaitEnd();
        ConfigServer.stop();
    }

    /**
     * Building the storage starts its first pick with no further call, as the premium test shows.
     */
    private ServersStorage storage(boolean connected) {
        return new ServersStorage(appData, LocalRepository.getInstance(app),
                (server, config, start, end, ignoreUpdate) -> {
                    // Checks that each hand-off carries the config loaded in setUp, whose MTU is
                    // 1400.
                    assertEquals(1400, config.getMtu());
                    picked.add(server);
                    ignored.add(ignoreUpdate);
                }, connected);
    }

    private Server awaitPick(int count) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 seconds. The assert below fails when too few picks
        // arrived and also when too many did.
        for (int i = 0; i < 100 && picked.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, picked.size());
        // Returns the newest pick, so count 2 gives the pick after the first.
        return picked.get(count - 1);
    }

    @Test
    public void optimalIsTheFastestFreeServerUntilACountryIsChosen() throws Exception {
        ServersStorage storage = storage(true);
        Server optimal = awaitPick(1);
        assertTrue(optimal.isOptimal());
        // k-de-ber is the fastest free server of all, and it is handed on with ignoreUpdate true.
        assertEquals("k-de-ber", optimal.getKey());
        assertTrue(ignored.get(0));

        Server nl = new Server();
        nl.setName("Amsterdam");
        nl.setCountry("NL");
        // Only the name and country are set; saving stores the name and leads to a new pick within
        // NL.
        storage.saveServer(nl);

        assertEquals("k-nl-ams", awaitPick(2).getKey());
        assertEquals("Amsterdam", appData.getServerName());
        // A chosen country is handed on with ignoreUpdate false, unlike the optimal pick.
        assertEquals(false, ignored.get(1));
    }

    @Test
    public void premiumUsersGetTheFastestVipServerOfTheStoredCountry() throws Exception {
        appData.setPremium(true);
        // Only the name is stored; the pick resolves it to its country, US, and takes the fastest
        // vip server there.
        appData.setServerName("Los Angeles");

        storage(false);

        Server us = awaitPick(1);
        assertEquals("US", us.getCountryCode());
        assertEquals("k-us-lax", us.getKey());
    }
}
