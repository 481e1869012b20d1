/*
 * Robolectric tests of the ad sequence activity. Each test resets StandInAds, starts a local
 * report server, launches AdActivity with a list of AdData entries, and checks which ad ends up on
 * screen and what gets reported. Reports arrive from background work, so the helpers poll with
 * short sleeps and drain the main looper between checks. The server is stopped after every test so
 * that one test's reports can't reach the next.
 */
package com.ad.admodule.ui.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ad.admodule.web.krapoviy.data.AdData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.apptracker.android.module.AppModuleActivity;

import static com.apptracker.android.module.AppTrackerModuleTest.find;

import lib.admodule.R;
import sdk.ads.core.view.AdVideoView;
import sdk.ads.core.view.AdWebView;
import stubs.ads.StandInAds;
import stubs.server.AdReportServer;
import stubs.server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdSequenceTest {

    @Before
    public void setUp() throws Exception {
        StandInAds.reset();
        AdReportServer.start();
    }

    @After
    public void tearDown() {
        AdReportServer.stop();
    }

    /**
     * The ads go in as a parcelable list extra named "ads". setup() runs the activity through
     * create, start and resume, and idling the main looper then lets posted work such as the first
     * ad's load run.
     */
    private ActivityController<AdActivity> start(AdData... ads) {
        Intent intent = new Intent().putParcelableArrayListExtra("ads", new ArrayList<>(Arrays.asList(ads)));
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, and returns whatever has arrived even if
     * it is fewer than count, so the caller's size assert shows any shortfall.
     */
    private List<AdReportServer.Report> awaitReports(int count) throws InterruptedException {
        for (int i = 0; i < 100 && AdReportServer.received().size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return AdReportServer.received();
    }

    @Test
    public void failedNetworkMovesToNextAndNativeAdShowsWithSkipCounter() throws Exception {
        // The failing network's interstitial is still asked to load, and the sequence ends on the
        // native entry listed after it.
        StandInAds.fail("admob");
        AdActivity activity = start(new AdData("facebook_banner", "b"), new AdData("admob_inter", "a"),
                new AdData("facebook_native", "n")).get();

        assertTrue(StandInAds.events().contains("admob interstitial load a"));
        TextView title = activity.findViewById(R.id.txt_title);
        assertEquals("Stand-in Facebook native", title.getText().toString());
        View close = activity.findViewById(R.id.close_shape);
        assertEquals(View.GONE, close.getVisibility());

        // Moving the looper clock on by eight seconds runs the skip countdown without real
        // waiting; the close control must then be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyQueueReportsAdsAndFinishes() throws Exception {
        StandInAds.fail("appnext");
        StandInAds.fail("startapp");
        AdActivity activity = start(new AdData("appnext_inter", "x"), new AdData("startapp_native", "y")).get();

        // With every entry failing, the activity is already finishing when setup returns, and then
        // a single report to /ads lists the entries it tried.
        assertTrue(activity.isFinishing());
        List<AdReportServer.Report> reports = awaitReports(1);
        assertEquals(1, reports.size());
        assertEquals("/ads", reports.get(0).path);
        assertEquals("com.free.vpn.proxy.hotspot", reports.get(0).fields.get("app"));
        assertTrue(reports.get(0).fields.containsValue("appnext_inter"));
        assertTrue(reports.get(0).fields.containsValue("startapp_native"));
    }

    @Test
    public void offerPostsItsAdSet() throws Exception {
        // A fixed ANDROID_ID lets the test check the offer report's deviceid exactly.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AdData offer = new AdData("offers", "", new AdData.AdSet("adset-1"),
                new ArrayList<>(Arrays.asList(new AdData("admob_native", "n"))));
        start(offer);

        List<AdReportServer.Report> reports = awaitReports(2);
        // The two reports may arrive in either order, so the offer report is picked by its path.
        AdReportServer.Report offerReport = reports.get(0).path.equals("/offer") ? reports.get(0) : reports.get(1);
        assertEquals("adset-1", offerReport.fields.get("adsetid"));
        assertEquals("device-1", offerReport.fields.get("deviceid"));
    }

    @Test
    public void leadboltEntryShowsTheAppTrackerVideoAndClosesBackToTheSequence() throws Exception {
        // This entry loads from the local ad server, so the server runs for this test only and is
        // stopped in finally even when an assert fails.
        AdServer.start();
        try {
            AdActivity sequence = start(new AdData("leadbot", "test-key")).get();
            Intent moduleIntent = null;
            // The sequence starts the module's activity asynchronously, so the loop waits up to
            // about five seconds for that intent.
            for (int i = 0; i < 100 && moduleIntent == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                moduleIntent = shadowOf(sequence).getNextStartedActivity();
            }
            assertEquals(AppModuleActivity.class.getName(), moduleIntent.getComponent().getClassName());

            // Robolectric records started activities but does not launch them, so the module
            // activity is built here from the captured intent.
            AppModuleActivity module = Robolectric.buildActivity(AppModuleActivity.class, moduleIntent).setup().get();
            View root = module.getWindow().getDecorView();
            AdWebView overlay = find(root, AdWebView.class);
            // Nothing renders pages, so the test calls onPageFinished itself to mark the overlay
            // as displayed, after which the video must be playing.
            shadowOf(overlay).getWebViewClient().onPageFinished(overlay, "about:blank");
            AdVideoView video = find(root, AdVideoView.class);
            assertTrue(video.isPlaying());
            // The video is completed by hand, then the first ImageButton found is clicked, and the
            // module must then be finishing.
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            find(root, android.widget.ImageButton.class).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(module.isFinishing());

            // The listener heard the load: the sequence reported the ad it showed.
            List<AdReportServer.Report> reports = awaitReports(1);
            assertTrue(reports.get(0).fields.containsValue("leadbot"));
        } finally {
            AdServer.stop();
        }
    }
}
