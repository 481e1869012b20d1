/*
 * Robolectric tests of VpnNotificationManager.updateForState, read back through the shadow
 * NotificationManager. setUp clears the static instance by reflection; getInstance and then init
 * must follow in that order so the manager holds this test's Application. shown reads notification
 * 702 and title reads its title extra. NATIVE graphics mode makes the large icon a real bitmap
 * whose pixels the colour checks can read.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Which VPN states show the ongoing notification (id 702), with what, and which take it away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VpnNotificationManagerTest {

    private NotificationManager system;
    private VpnNotificationManager manager;

    @Before
    public void setUp() throws Exception {
        // A process-wide singleton that keeps the first context it is given: each test's
        // Application gets a fresh one.
        Field instance = VpnNotificationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager = VpnNotificationManager.getInstance();
        manager.init(context);
    }

    private Notification shown() {
        return shadowOf(system).getNotification(702);
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing title into "null" instead of throwing, so the failed
        // assert shows what was there.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void connectingAndConnectedShowTheStateWithTheFlagUntilAnIdleState() {
        Server server = new Server("Berlin");
        server.setCountry("DE");

        manager.updateForState(State.Connecting, server);
        Notification notification = shown();
        assertEquals("Connecting", title(notification));
        // Importance is read from the system shadow, so the channel must already exist after this
        // first update.
        assertEquals("PandaVpn", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_MIN, system.getNotificationChannel("PandaVpn").getImportance());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        String traffic = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The text carries down and up traffic; only the arrows and the two-space gap between them
        // are checked, not the figures.
        assertTrue(traffic, traffic.startsWith("↓ ") && traffic.contains("  ↑ "));
        // flag_de's colour
        assertEquals(0xffffce00, notification.getLargeIcon().getBitmap().getPixel(0, 0));

        manager.updateForState(State.Connected, server);
        assertEquals("Connected", title(shown()));

        // Neither LoadConfig nor LoadConfigError changes the notification, so the Connected title
        // stays.
        manager.updateForState(State.LoadConfig, server);
        manager.updateForState(State.LoadConfigError, server);
        assertEquals("Connected", title(shown()));

        // Each idle state follows a fresh Connected, so each one is shown to remove the
        // notification on its own.
        for (State idle : new State[]{State.Disabled, State.Sleep, State.Profile}) {
            manager.updateForState(State.Connected, server);
            manager.updateForState(idle, server);
            assertNull(idle.name(), shown());
        }
    }

    @Test
    public void withoutACountryTheLauncherIconStandsInForTheFlag() {
        // Server.OPTIMAL is given no setCountry call, so there is no country flag to draw.
        manager.updateForState(State.Connected, new Server(Server.OPTIMAL));

        assertEquals(0xff22c166, shown().getLargeIcon().getBitmap().getPixel(0, 0));
    }
}
