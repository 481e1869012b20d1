/*
 * Simulates a process restart by clearing AppData's static instance field through reflection, then
 * checks that a new instance reads what the old one wrote. It shows that userId and serverId, and
 * lastConnectTime and startTime, are each two names for one stored value.
 */
package com.free.vpn.proxy.hotspot.data;

import android.app.Application;

import com.free.vpn.proxy.hotspot.data.storage.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    /**
     * Values written before a restart are read after it, each pair of names through the one value:
     * the account JSON (userId / serverId) and the connect time (lastConnectTime / startTime).
     */
    @Test
    public void valuesSurviveARestartAndEachPairMeets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppData before = AppData.getInstance(app);
        before.setUserId("{\"token\":\"t1\"}");
        before.setLastConnectTime(1234L);
        before.setPremium(true);

        // Only the cached singleton is dropped and the stored values stay, so getInstance must
        // read them back from storage.
        Field instance = AppData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppData after = AppData.getInstance(app);

        // A different object shows that the values come from storage, not from the old instance's
        // memory.
        assertNotSame(before, after);
        assertEquals("{\"token\":\"t1\"}", after.getServerId());
        assertTrue(after.hasAccountName());
        assertEquals(1234L, after.getStartTime());
        assertTrue(after.isPremium());
    }
}
