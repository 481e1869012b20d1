/*
 * Robolectric tests of the screen overlay across activities and services. The first test walks
 * splash, guide and main screen: next takes each launched intent and builds the following activity
 * from it. It then checks that the VPN button asks for the overlay permission, and that granting
 * it and resuming starts OverlayService. The second test loads a config from ConfigServer, creates
 * OverlayService and drives its floating button. A free user's start goes through
 * OverlayBuyPremiumActivity's dialog and leads to an AppService start, and a second tap stops the
 * connection. waitFor and next both idle the main looper before reading what was started.
 */
package com.free.vpn.proxy.hotspot.domain.feature.overlay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.AppService;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.ShadowVpnServiceBuilder;
import com.free.vpn.proxy.hotspot.domain.interactor.LoadConfig;
import com.free.vpn.proxy.hotspot.domain.jobs.CheckOverlayIntentService;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.OverlayBuyPremiumActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.components.dialog.OverlayBuyPremiumDialog;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.guide.SplashGuideActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity;
import com.veltazo.lib.SignalService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;
import stubs.server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws InterruptedException {
        BackgroundWork.awaitEnd();
        ConfigServer.stop();
    }

    @Test
    public void profileTapAsksForOverlayPermissionAndTheGrantStartsTheOverlay() {
        // A config is stored and overlays are not allowed yet: the VPN screen is in Profile.
        ShadowSettings.setCanDrawOverlays(false);
        AppData.getInstance(app).setEncryptedConfig("{}");
        AppData.getInstance(app).setIp("127.0.0.1");
        // setup runs the splash through create, start and resume; next then idles the looper and
        // reads the activity the splash launched.
        Activity splash = Robolectric.buildActivity(SplashMainActivity.class).setup().get();
        Activity guide = next(splash, SplashGuideActivity.class).setup().get();
        // The guide's free-use button is what sends the user on to MainActivity.
        guide.findViewById(R.id.btn_use_free).performClick();
        ActivityController<? extends Activity> mainController = next(guide, MainActivity.class).setup();
        Activity main = mainController.get();
        // Idled so that work the main screen posts during setup has run before the button is
        // tapped.
        ShadowLooper.idleMainLooper();

        main.findViewById(R.id.btn_vpn_action).performClick();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The mask keeps the low 16 bits, where a support-library fragment's own request code
        // sits; the activity's routing bits lie above them.
        assertEquals(173, request.requestCode & 0xffff);
        // Besides the settings screen, the tap must also start CheckOverlayIntentService.
        assertEquals(CheckOverlayIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Granted in the system settings: back on the screen, the overlay starts.
        ShadowSettings.setCanDrawOverlays(true);
        // Cleared so the next started service read below is the one the resume causes, not
        // CheckOverlayIntentService from before.
        shadowOf(app).clearStartedServices();
        // Pause followed by resume simulates the return from the system settings screen.
        mainController.pause().resume();
        assertEquals(OverlayService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    @Config(shadows = {ShadowVpnServiceBuilder.class, ShadowVpnServiceBuilder.TunnelFd.class})
    public void overlayStartsTheVpnThroughThePlanDialogAndStopsIt() throws Exception {
        ConfigServer.start();
        // blockingAwait makes the config load finish before the overlay reads it, while the load
        // itself runs on an io thread.
        new LoadConfig(app).execute().subscribeOn(Schedulers.io()).blockingAwait();
        ShadowSettings.setCanDrawOverlays(true);
        ShadowVpnService.setPrepareResult(null); // VPN consent already given

        // Only create runs; the test expects it to add the overlay view to the WindowManager,
        // whose shadow then lists it.
        Robolectric.buildService(OverlayService.class).create();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWindowManager = Shadow.extract(windowManager);
        // The first added view is taken as the overlay and searched for its VPN button.
        TextView button = shadowWindowManager.getViews().get(0).findViewById(R.id.btn_overlay_vpn);
        assertEquals(app.getString(R.string.overlay_vpn_start), button.getText().toString());

        // A free user's start goes through the plan dialog.
        button.performClick();
        Intent planIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayBuyPremiumActivity.class.getName(), planIntent.getComponent().getClassName());
        FragmentActivity plan = Robolectric.buildActivity(OverlayBuyPremiumActivity.class, planIntent).setup().get();
        OverlayBuyPremiumDialog dialog = (OverlayBuyPremiumDialog)
                plan.getSupportFragmentManager().findFragmentByTag("overlay_premium");
        // The dialog's free-use button must finish the plan activity and lead on to a VPN start.
        dialog.getDialog().findViewById(R.id.btn_use_free).performClick();
        assertTrue(plan.isFinishing());

        // The AppService start comes from background work, so it is polled for rather than read at
        // once.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent vpnIntent = shadowOf(app).getNextStartedService();
        assertEquals(AppService.class.getName(), vpnIntent.getComponent().getClassName());
        // startCommand runs onStartCommand with flags 0 and start id 1. The builder shadows named
        // in @Config let establish succeed, so SignalService can report connected.
        Robolectric.buildService(AppService.class, vpnIntent).create().startCommand(0, 1);
        waitFor(SignalService::isConnected);

        // A second tap while connected stops the VPN, and the label returns to the start text.
        button.performClick();
        waitFor(() -> !SignalService.isConnected());
        assertEquals(app.getString(R.string.overlay_vpn_start), button.getText().toString());
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, idling the main looper each round. It then checks
     * the condition once more, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Idles first so the launch posted by the previous activity has happened, checks the target
     * class, and returns an unstarted controller built with that same intent so its extras carry
     * over.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent);
    }
}
