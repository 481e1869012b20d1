/*
 * Starts MainActivity with cleared app data and watches its PandaStateView through await(), which
 * polls the main looper while background loading runs. ConfigServer is started only after the
 * error state has been reached, so the first load is sure to fail and the tap has to retry. The
 * test then checks the server name shown and the countries stored in the servers DAO.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.vpn;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.data.storage.LocalRepository;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState.State;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaStateView;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;
import stubs.server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VPN screen starts in LoadConfig with no stored config: with the config stand-in stopped it
 * shows LoadConfigError; a tap after starting the stand-in loads the config and the servers and
 * the screen moves on, showing the server picked from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigLoadTest {

    @After
    public void tearDown() throws InterruptedException {
        // Waits for BackgroundWork before ConfigServer is stopped, so nothing started by this test
        // is still talking to it afterwards.
        BackgroundWork.awaitEnd();
        ConfigServer.stop();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds in all, and idles the main looper
     * each round so posted state changes are applied. It returns the state reached even on
     * timeout, so the caller's assertEquals shows where the screen stopped.
     */
    private static State await(PandaStateView panda, State until) throws InterruptedException {
        for (int i = 0; i < 100 && panda.getState() != until; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return panda.getState();
    }

    @Test
    public void vpnScreenLoadsTheConfigOnATapAfterAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears stored data so there is no stored config and the screen starts in LoadConfig.
        AppData.getInstance(app).reset();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PandaStateView panda = main.findViewById(R.id.state_view);

        assertEquals(State.LoadConfigError, await(panda, State.LoadConfigError));

        ConfigServer.start();
        // The tap retries the load, this time against the running server.
        panda.performClick();

        // Sleep, or Profile where overlays are not ready (as under Robolectric).
        assertEquals(State.Profile, await(panda, State.Profile));
        TextView server = main.findViewById(R.id.country_name);
        // The country name fills in after the state change, so it is polled the same way as
        // await().
        for (int i = 0; i < 100 && server.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Optimal server", server.getText().toString());
        // Three free-server groups, one per country, are expected from the config. The query is
        // subscribed on io and blocked for its first emission so the test can read it
        // synchronously.
        assertEquals(3, LocalRepository.getInstance(app).getServersDao().findFreeServersGroupedByCountry()
                .subscribeOn(Schedulers.io()).blockingFirst().size());
    }
}
