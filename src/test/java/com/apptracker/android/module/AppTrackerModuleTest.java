/*
 * Robolectric tests that load the module through its facade from a local ad server and drive its
 * activity, parser and file store directly. setUp starts the server, opens a session and records
 * every listener callback as a string in events, so a test can compare whole callback sequences.
 * tearDown stops the server and clears CampaignLoader.inFlight, so one test's loads carry no state
 * into the next. The find helper is public and static because AdSequenceTest uses it too.
 */
package com.apptracker.android.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.apptracker.android.track.AppTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.CryptoUtil;
import sdk.ads.core.view.AdVideoView;
import sdk.ads.core.view.AdWebView;
import stubs.server.AdServer;

/** The AppTracker module, loaded through its facade from the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTrackerModuleTest {

    /**
     * Strings in call order, such as "loaded reward" then "closed reward true"; the rewarded flag
     * is part of the close entry.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        app = RuntimeEnvironment.getApplication();
        AppTracker.startSession(app, "test-key", AppTracker.ENABLE_AUTO_CACHE);
        // Each callback appends exactly one line, so an equality check on events also proves that
        // no other callback fired.
        AppTracker.setModuleListener(new d.e.a.b.AppModuleListener() {
            public void onModuleCached(String p) { events.add("cached " + p); }
            public void onModuleClosed(String p, boolean rewarded) { events.add("closed " + p + " " + rewarded); }
            public void onModuleFailed(String p, String error, boolean cacheOnly) { events.add("failed " + p + " " + error); }
            public void onModuleClicked(String p) { events.add("clicked " + p); }
            public void onModuleLoaded(String p) { events.add("loaded " + p); }
        });
    }

    @After
    public void tearDown() {
        AdServer.stop();
        CampaignLoader.inFlight.clear();
    }

    @Test
    public void videoAdPlaysToItsEndCardAndClosesRewarded() throws Exception {
        AppTracker.loadModule(app, "reward");
        AppModuleActivity activity = Robolectric.buildActivity(AppModuleActivity.class, awaitStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        AdVideoView video = find(root, AdVideoView.class);
        // The player is given the campaign's media, whose path contains the clip name served for
        // this placement.
        assertTrue(shadowOf(video).getVideoPath().contains("clip1"));

        // the overlay page is displayed: playback starts
        AdWebView overlay = find(root, AdWebView.class);
        // Playback waits for the overlay page, and calling onPageFinished by hand is what starts
        // the video here.
        shadowOf(overlay).getWebViewClient().onPageFinished(overlay, "about:blank");
        assertTrue(video.isPlaying());
        // A duration of 8000 ms, a replayed onPrepared and a seek to 6000 ms put playback at 75%,
        // past every quarter mark, so the q25, q50 and q75 pings can fire once the looper runs.
        shadowOf(video).setDuration(8000);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        video.seekTo(6000);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        find(root, ImageButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Only the loaded and closed callbacks fire, with rewarded true; no cached or clicked
        // entry appears.
        assertEquals(Arrays.asList("loaded reward", "closed reward true"), events);
        // The order in which the server received them is not checked, only that every path arrived
        // within about five seconds.
        awaitReceived("/track/impression?ad=video1", "/track/start?ad=video1", "/track/q25?ad=video1",
                "/track/q50?ad=video1", "/track/q75?ad=video1", "/track/complete?ad=video1", "/track/close?ad=video1");
    }

    @Test
    public void htmlInterstitialStopsAtTheBlankWindowServiceName() throws Exception {
        AppTracker.loadModule(app, "inapp");
        // The controller is built but not created, so that create can run inside assertThrows.
        ActivityController<AppModuleActivity> controller = Robolectric.buildActivity(AppModuleActivity.class, awaitStartedActivity());
        // The module puts the campaign's page in its web view, then lays it out by the display
        // size, which DeviceInfo.getDisplaySize asks of a window service named by a blank hidden
        // string: there is none, and the layout stops.
        NullPointerException stop = assertThrows(NullPointerException.class, controller::create);
        // The top stack frame ties the exception to getDisplaySize rather than to some other null
        // dereference.
        assertEquals("getDisplaySize", stop.getStackTrace()[0].getMethodName());
        // The page was loaded with loadDataWithBaseURL before the layout stopped, so its HTML can
        // still be read from the shadow.
        assertTrue(shadowOf(AppWebModule.webView).getLastLoadDataWithBaseURL().data.contains("AppTracker stand-in ad"));
    }

    @Test
    public void placementWithoutCampaignsIsNoFill() throws Exception {
        AppTracker.loadModule(app, "none");
        // No activity should start here, so the test polls the events list itself instead of
        // waiting for an intent.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure carries the placement and the error text, no other callback fires, and no
        // activity is started.
        assertEquals(Arrays.asList("failed none no fill"), events);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void parseReadsAVideoCampaignAndRejectsOneMissingARequiredField() throws Exception {
        // org.json's parser is lenient enough to accept unquoted keys and single-quoted strings.
        JSONObject json = new JSONObject("{html:'', positionX:1, positionY:2, fullScreen:1, closeTrackingUrls:['c'],"
                + " clickTrackingUrls:['k'], video:{mediaUrl:'http://h/m.bin', autoPlay:0, mediaProgress50Urls:['q50']}}");
        InterstitialConfig config = InterstitialConfig.parse(json);
        assertTrue(config.isHasMedia());
        assertFalse(config.isAutoPlay());
        // The media id is the hex digest of the media URL's bytes, so the same URL always maps to
        // the same id.
        assertEquals(CryptoUtil.digestHex("http://h/m.bin".getBytes()), config.getMediaId());
        assertEquals(Arrays.asList("q50"), config.getProgress50Urls());
        assertEquals(Arrays.asList("c"), config.getCloseTrackingUrls());
        // Fields missing from the JSON take defaults: 2 for the video cache, 100 for the reward
        // percent and 0.5 for the mask alpha.
        assertEquals(2, config.getVideoCache());
        assertEquals(100, config.getRewardNotifierPercent());
        assertEquals(0.5f, config.getMaskAlpha(), 0f);

        // Without mediaUrl the campaign still parses but has no media; without the required
        // positionX, parse returns null.
        json.getJSONObject("video").remove("mediaUrl");
        assertFalse(InterstitialConfig.parse(json).isHasMedia());

        json.remove("positionX");
        assertNull(InterstitialConfig.parse(json));
    }

    @Test
    public void cacheClearingKeepsTheNewestFileOfAMedia() throws Exception {
        AdFileStore.init(app);
        File older = new File(AdFileStore.getBaseDir() + "/cache", "m1!a!v");
        File newer = new File(AdFileStore.getBaseDir() + "/cache", "m1!b!v");
        assertTrue(older.createNewFile() && newer.createNewFile());
        // Backdating one file by 30 days makes it the older of two files that share the m1 prefix,
        // and clearCacheFor must keep only the newer one.
        older.setLastModified(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000);

        AdFileStore.clearCacheFor(app, "m1");

        assertFalse(older.exists());
        assertTrue(newer.exists());
    }

    /**
     * Polls the application's queue of started activities for about five seconds; if nothing
     * starts, the failure message includes the recorded events.
     */
    private Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                assertEquals(AppModuleActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started; events " + events);
    }

    private static void awaitReceived(String... paths) throws InterruptedException {
        // Waits only on the server, without idling the main looper, for about five seconds; the
        // final assert prints everything received.
        for (int i = 0; i < 100 && !AdServer.received().containsAll(Arrays.asList(paths)); i++) {
            Thread.sleep(50);
        }
        assertTrue(AdServer.received().toString(), AdServer.received().containsAll(Arrays.asList(paths)));
    }

    /**
     * Depth-first search in pre-order that returns the first view of the type, the root included,
     * or null. Subclasses match too, so the first AdWebView found may be the web package's
     * subclass.
     */
    public static <T extends View> T find(View root, Class<T> type) {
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
