/*
 * Robolectric tests of connecting and disconnecting through MainActivity's VPN button for a
 * premium user, with the builder shadows from ShadowVpnServiceBuilder. startVpnScreen starts
 * ConfigServer, allows overlays, and builds the splash and the MainActivity it launches. It then
 * waits until the button settles in Sleep or Disabled. Each test sets ShadowVpnService's prepare
 * result to pick either the consent flow or a direct start. AppService is never run on its own:
 * tests take its intent from the started services and build it themselves, or never do. tearDown
 * stops the VPN, waits for background work, and only then stops the server.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.presentation.ui.components.VpnActionButton;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity;
import com.veltazo.lib.SignalService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVpnService;

import java.util.function.BooleanSupplier;

import stubs.server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connect and disconnect from the VPN screen, as a premium user reaches it from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVpnServiceBuilder.class, ShadowVpnServiceBuilder.TunnelFd.class})
public class VpnConnectTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> screen;
    private Activity main;
    private VpnActionButton button;

    @Before
    public void startVpnScreen() throws Exception {
        ConfigServer.start();
        ShadowSettings.setCanDrawOverlays(true);
        // Premium is set before the splash is built, and the splash is then expected to open
        // MainActivity directly.
        AppData.getInstance(app).setPremium(true);
        Activity splash = Robolectric.buildActivity(SplashMainActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = screen.get();
        button = main.findViewById(R.id.btn_vpn_action);
        // Sleep and Disabled are the idle states the button may settle in after setup, and every
        // test taps only from there.
        waitFor(() -> button.getState() == PandaState.State.Sleep || button.getState() == PandaState.State.Disabled);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Runs before awaitEnd in every test, including those that never connected, so a running
        // VPN is stopped before the wait.
        com.veltazo.lib.SignalHelper.getInstance().stopVpn();
        BackgroundWork.awaitEnd();
        ConfigServer.stop();
    }

    @Test
    public void withoutConsentTheConsentIntentIsLaunchedAndARefusalShowsDisabled() throws Exception {
        Intent consent = new Intent("android.net.vpn.SETUP_VPN");
        // A non-null prepare result means consent is missing, and this intent is what the tap
        // should launch for result.
        ShadowVpnService.setPrepareResult(consent);

        button.performClick();
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Drains every pending for-result start and keeps the first whose action matches; the
            // one-element array lets the lambda hand the match out.
            for (ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult(); r != null;
                 r = shadowOf(main).getNextStartedActivityForResult()) {
                if (consent.getAction().equals(r.intent.getAction())) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        ShadowActivity.IntentForResult request = found[0];
        // The low 16 bits hold the request code, as in OverlayTest.
        assertEquals(233, request.requestCode & 0xffff);

        // Refusing consent must leave the button Disabled and start no AppService; the loop below
        // checks every started service.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> button.getState() == PandaState.State.Disabled);
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            assertTrue(!i.getComponent().getClassName().equals(AppService.class.getName()));
        }
    }

    @Test
    public void tapConnectsWithNotificationAndTimerThenTapDisconnects() throws Exception {
        // A null prepare result means consent is already given, so a tap goes straight to starting
        // AppService.
        ShadowVpnService.setPrepareResult(null);

        button.performClick();
        Intent serviceIntent = nextStartedService(AppService.class);
        assertEquals(AppService.class.getName(), serviceIntent.getComponent().getClassName());
        ServiceController<AppService> service = Robolectric.buildService(AppService.class, serviceIntent).create();
        // As on a device, the tunnel is up before the service's first tick runs on the main
        // thread (a tick without the VPN network restarts the VPN).
        service.get().onStartCommand(serviceIntent, 0, 1);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Polls the connectivity shadow for up to 5 s without idling the main looper. A TYPE_VPN
        // entry appears once ShadowVpnServiceBuilder's establish has run. There is no assert here,
        // because the button-state wait below reports a failure.
        long tunnelDeadline = System.currentTimeMillis() + 5000;
        while (connectivity.getNetworkInfo(ConnectivityManager.TYPE_VPN) == null && System.currentTimeMillis() < tunnelDeadline) {
            Thread.sleep(20);
        }
        waitFor(() -> button.getState() == PandaState.State.Connected);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ongoing VPN notification, id 702, must be posted once connected.
        assertNotNull(shadowOf(notifications).getNotification(702));
        // The timer is checked through its broadcasts: any "vpn_time_update" sent so far passes.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "vpn_time_update".equals(i.getAction())));

        button.performClick();
        waitFor(() -> button.getState() == PandaState.State.Disabled);
        assertTrue(!SignalService.isConnected());
        // After destroy the notification must be gone.
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(702));
    }

    @Test
    public void closingTheScreenWhileConnectingEndsTheStartThatNeverConnects() throws Exception {
        ShadowVpnService.setPrepareResult(null);

        button.performClick();
        // The service is never created, so the tunnel never comes up.
        nextStartedService(AppService.class);
        // The drained AppService intent is never built into a service, yet the button must reach
        // Connecting, the state the screen is closed in.
        waitFor(() -> button.getState() == PandaState.State.Connecting);

        // Finishing, then pausing, stopping and destroying closes the screen as a user would. The
        // test passes only if awaitEnd then returns, so the start must not keep background work
        // running past the screen.
        main.finish();
        screen.pause().stop().destroy();
        BackgroundWork.awaitEnd();
    }

    // Drains started services, discarding the others, until one of the given class appears, and
    // returns it; waitFor fails the test after 20 s otherwise.
    private Intent nextStartedService(Class<?> service) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                if (i.getComponent().getClassName().equals(service.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    // Allows 20 s and asserts inside the loop, idling the main looper before each 50 ms sleep.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
