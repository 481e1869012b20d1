/*
 * watchAndPlay builds the example activity, waits for the pre-dialog, taps its first button and
 * then connects a shadow MediaPlayer of DURATION ms to the WatchDialogView's VideoView by hand.
 * play advances the main looper clock and copies the player's position into the VideoView.
 * trackers waits for /track/ hits to arrive at VideoAdServer. Tests drive this sequence and then
 * check the view state, the listener events and the order of the tracker hits.
 */
package rm.com.android.sdk.interstitial.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.free.vpn.proxy.hotspot.example.VideoAdExampleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.VideoAdServer;

/**
 * The video interstitial as the example activity shows it, with the model and trackers at the
 * video ad server stand-in. Playback is driven through Robolectric's VideoView and MediaPlayer
 * shadows, with real count-down timers on the paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInterstitialTest {
    /**
     * Twenty seconds of video, so the quartile trackers fall at 5, 10 and 15 seconds of play.
     */
    private static final int DURATION = 20000;

    private VideoAdExampleActivity activity;
    private WatchDialogView adView;
    private MediaPlayer mediaPlayer;
    private ShadowVideoView video;

    @Before
    public void setUp() throws Exception {
        // Set before watchAndPlay builds the activity, so the ad's count-down timers run on the
        // looper as real timers.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        VideoAdServer.start();
    }

    @After
    public void tearDown() {
        VideoAdServer.stop();
    }

    @Test
    public void playsToEndCardClicksThroughAndClosesThroughListener() throws Exception {
        watchAndPlay();
        play(DURATION);
        // Called by hand because the shadow player does not call the VideoView's completion
        // listener.
        video.getOnCompletionListener().onCompletion(mediaPlayer);
        assertEquals(View.VISIBLE, adView.companionView.getVisibility());
        adView.companionView.performClick();
        Intent link = null;
        // The click-through is awaited for up to 200 rounds of 25 ms, about 5 seconds, with the
        // looper idled each round.
        for (int i = 0; i < 200 && link == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            link = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Uri.parse(BuildConfig.VIDEO_AD_SERVER_URL + "landing/cr-101"), link.getData());
        assertFalse(activity.isFinishing());

        adView.closeButton.performClick();

        assertEquals(Arrays.asList("clicked", "closed"), activity.getAdEvents());
        assertTrue(activity.isFinishing());
        List<String> expected = Arrays.asList("impression", "creativeView", "start", "firstQuartile", "midpoint",
                "thirdQuartile", "complete", "companionCreativeView", "click");
        // Nine trackers are expected, in this order. trackers() waits for them and then 200 ms
        // more, so any extra hit would make the comparison fail.
        assertEquals(expected, trackers(9));
        List<String> events = new ArrayList<>();
        // Each /event? hit carries the tracker's name in "name" and must have type INTERSTITIAL.
        // Together they must form the same ordered list as the /track/ hits.
        for (String hit : VideoAdServer.hits()) {
            if (hit.startsWith("/event?")) {
                events.add(Uri.parse(hit).getQueryParameter("name"));
                assertEquals("INTERSTITIAL", Uri.parse(hit).getQueryParameter("type"));
            }
        }
        assertEquals(expected, events);
    }

    @Test
    public void closesOnlyAfterSkipOffsetAndStopsQuartilesThen() throws Exception {
        watchAndPlay();
        play(4000);
        // At 4 seconds, before the skip offset, Back shows no close button and no companion.
        activity.onBackPressed();
        assertFalse(adView.isCloseButtonShown());
        assertEquals(View.GONE, adView.companionView.getVisibility());

        // This brings the total to 6 seconds. Only the first quartile, at 5 seconds, has been
        // passed.
        play(2000);
        activity.onBackPressed();
        assertTrue(adView.isCloseButtonShown());
        assertEquals(View.VISIBLE, adView.companionView.getVisibility());
        // The player runs past the end, yet the trackers below stop at firstQuartile. No midpoint,
        // thirdQuartile or complete is sent once the close button has shown.
        play(DURATION);

        assertEquals(Arrays.asList("impression", "creativeView", "start", "firstQuartile",
                "companionCreativeView"), trackers(5));
        assertFalse(activity.isFinishing());
        // With the close button shown, this Back finishes the activity, while the earlier ones did
        // not.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the example, taps watch on the pre-dialog and plays the prepared video.
     */
    private void watchAndPlay() throws Exception {
        activity = Robolectric.buildActivity(VideoAdExampleActivity.class).setup().get();
        Dialog preDialog = null;
        // Polls up to 200 rounds of 25 ms for the pre-dialog. If it never appears, preDialog stays
        // null and the code below fails.
        for (int i = 0; i < 200 && preDialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            preDialog = ShadowDialog.getLatestDialog();
        }
        // The ad view is the first child of the content frame and stays INVISIBLE until the
        // dialog's first button is tapped.
        adView = (WatchDialogView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.INVISIBLE, adView.getVisibility());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) preDialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        assertFalse(preDialog.isShowing());
        assertEquals(View.VISIBLE, adView.getVisibility());

        video = shadowOf(adView.getVideoView());
        String path = video.getVideoPath();
        // Registers a 20-second duration for the VideoView's path. The 0 is the preparation delay,
        // so prepare() completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        mediaPlayer.start();
        video.setDuration(DURATION);
        // Called by hand so the ad starts its timers as if the VideoView had prepared itself.
        video.getOnPreparedListener().onPrepared(mediaPlayer);
    }

    /**
     * Lets the timers run; the shadowed VideoView then reports the player's position.
     */
    private void play(long millis) {
        // While playing, the shadow player's position follows the advanced clock. For example,
        // play(4000) after the start gives position 4000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        adView.getVideoView().seekTo(mediaPlayer.getCurrentPosition());
    }

    /**
     * The tracker names hit at the stand-in, once the expected count has arrived.
     */
    private static List<String> trackers(int expected) throws InterruptedException {
        // Up to 200 rounds of 25 ms. The extra 200 ms afterwards lets surplus hits arrive, so a
        // test asking for 5 sees a sixth if one is sent.
        for (int i = 0; i < 200 && trackerNames().size() < expected; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(200);
        return trackerNames();
    }

    private static List<String> trackerNames() {
        List<String> names = new ArrayList<>();
        for (String hit : VideoAdServer.hits()) {
            if (hit.startsWith("/track/")) {
                // Seven characters is the length of "/track/", so "/track/start?x" gives "start".
                // A hit without '?' makes indexOf return -1, and substring then throws.
                names.add(hit.substring(7, hit.indexOf('?')));
            }
        }
        return names;
    }
}
