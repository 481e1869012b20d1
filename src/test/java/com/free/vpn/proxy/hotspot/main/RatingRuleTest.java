/*
 * Checks RatingManager's rule for asking for a rating. The singleton is fed PandaState changes in
 * sequence, and the listener set in setUp counts each ask, so the test can read the running count
 * after each batch.
 */
package com.free.vpn.proxy.hotspot.main;

import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.rating.RatingManager;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** Every second connection asks for a rating, until the app is rated. */
@RunWith(RobolectricTestRunner.class)
public class RatingRuleTest {

    /**
     * A new counter for each test instance. It holds how many times RatingManager has called the
     * listener.
     */
    private final AtomicInteger asked = new AtomicInteger();

    @Before
    public void setUp() {
        MainScreenTest.freshAppData();
        // Set again in every test because RatingManager is a singleton and would otherwise keep
        // the previous test's listener, which points at that test's counter.
        RatingManager.getInstance().setListener(asked::incrementAndGet);
    }

    @Test
    public void everySecondConnectionAsks() {
        RatingManager rating = RatingManager.getInstance();
        rating.onStateChanged(State.Connected);
        rating.onStateChanged(State.Disabled);
        rating.onStateChanged(State.Connecting);
        assertEquals(0, asked.get());
        // This is the second Connected, and the Disabled and Connecting states in between were not
        // counted, so it gives the first ask. The two Connected below are the third and fourth,
        // which gives the second ask.
        rating.onStateChanged(State.Connected);
        assertEquals(1, asked.get());
        rating.onStateChanged(State.Connected);
        rating.onStateChanged(State.Connected);
        assertEquals(2, asked.get());
    }

    @Test
    public void ratedAppIsNotAskedAgain() {
        AppData.getInstance(RuntimeEnvironment.getApplication()).setRated(true);
        RatingManager.getInstance().onStateChanged(State.Connected);
        RatingManager.getInstance().onStateChanged(State.Connected);
        assertEquals(0, asked.get());
    }
}
