package com.free.vpn.proxy.hotspot.domain.feature.overlay;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.free.vpn.proxy.hotspot.domain.feature.overlay.util.OverlayUtils;
import com.free.vpn.proxy.hotspot.domain.jobs.CheckOverlayIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutPermissionTheCheckAsksForItAndWithItStartsTheOverlay() {
        ShadowSettings.setCanDrawOverlays(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "vpn").commitNow();

        assertFalse(OverlayUtils.checkPermission(fragment, true));

        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(173, request.requestCode & 0xffff);
        assertEquals(CheckOverlayIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).clearStartedServices();
        OverlayUtils.checkPermission(fragment, false);
        assertEquals(OverlayService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
