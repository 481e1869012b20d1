package com.apptracker.android.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.robolectric.RuntimeEnvironment;

import com.apptracker.android.track.d_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.ads.core.view.AdWebView;
import stubs.server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AppTrackerModuleTest {

    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        app = RuntimeEnvironment.getApplication();
        d_2.a(app, "test-key", d_2.d_4);
        d_2.a(new d.e.a.b.c_2() {
            public void a(String p) { events.add("cached " + p); }
            public void a(String p, boolean r) { events.add("closed " + p + " " + r); }
            public void a(String p, String e, boolean c) { events.add("failed " + p + " " + e); }
            public void b(String p) { events.add("clicked " + p); }
            public void c(String p) { events.add("loaded " + p); }
        });
    }

    @After
    public void tearDown() {
        AdServer.stop();
        CampaignLoader.inFlight.clear();
    }

    @Test
    public void htmlInterstitial() throws Exception {
        d_2.b(app, "inapp");
        Intent intent = waitForActivity();
        AppModuleActivity activity = Robolectric.buildActivity(AppModuleActivity.class, intent).setup().get();
        AdWebView web = find(activity.getWindow().getDecorView(), AdWebView.class);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        System.out.println(events);
    }

    @Test
    public void videoAd() throws Exception {
        d_2.b(app, "reward");
        Intent intent = waitForActivity();
        AppModuleActivity activity = Robolectric.buildActivity(AppModuleActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        AdWebView overlay = find(root, AdWebView.class);
        shadowOf(overlay).getWebViewClient().onPageFinished(overlay, "about:blank");
        sdk.ads.core.view.AdVideoView video = find(root, sdk.ads.core.view.AdVideoView.class);
        System.out.println("path " + shadowOf(video).getVideoPath() + " playing " + video.isPlaying());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton close = find(root, ImageButton.class);
        System.out.println("close " + close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(events + " finishing " + activity.isFinishing());
        System.out.println(AdServer.received());
    }

    private Intent waitForActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started; events " + events);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
