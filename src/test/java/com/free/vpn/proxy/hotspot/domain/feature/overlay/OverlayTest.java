package com.free.vpn.proxy.hotspot.domain.feature.overlay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.jobs.CheckOverlayIntentService;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.guide.SplashGuideActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void profileTapAsksForOverlayPermissionAndTheGrantStartsTheOverlay() {
        // A config is stored and overlays are not allowed yet: the VPN screen is in Profile.
        ShadowSettings.setCanDrawOverlays(false);
        AppData.getInstance(app).setEncryptedConfig("{}");
        AppData.getInstance(app).setIp("127.0.0.1");
        Activity splash = Robolectric.buildActivity(SplashMainActivity.class).setup().get();
        Activity guide = next(splash, SplashGuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_use_free).performClick();
        ActivityController<? extends Activity> mainController = next(guide, MainActivity.class).setup();
        Activity main = mainController.get();
        ShadowLooper.idleMainLooper();

        main.findViewById(R.id.btn_vpn_action).performClick();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(173, request.requestCode & 0xffff);
        assertEquals(CheckOverlayIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Granted in the system settings: back on the screen, the overlay starts.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).clearStartedServices();
        mainController.pause().resume();
        assertEquals(OverlayService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent);
    }
}
