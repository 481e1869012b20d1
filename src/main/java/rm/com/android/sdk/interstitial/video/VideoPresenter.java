/*
 * Runs one interstitial video ad, from playback through the end card to closing the activity. The
 * constructor loads the ad model. attachVideoView then prepares the VideoView with preparation,
 * completion and error listeners. startPlayback starts the video and two countdowns: ProgressTimer
 * feeds positions back into trackQuartile, and ControlsHideTimer is also started. User actions
 * reach the presenter through public callbacks. Several boolean flags shared by those callbacks
 * decide what each one does. The finished flag separates the video phase from the end-card phase.
 * The replaying, paused and clickedThrough flags change how playback restarts.
 */
package rm.com.android.sdk.interstitial.video;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.VideoView;

import java.util.ArrayList;

import rm.com.android.sdk.AdType;
import rm.com.android.sdk.data.remote.VideoUrlResolver;
import rm.com.android.sdk.data.remote.click.ClickRedirector;
import rm.com.android.sdk.data.remote.click.callback.ClickResolveListener;
import rm.com.android.sdk.data.remote.tracking.EventTracker;
import rm.com.android.sdk.data.model.VideoModel;
import rm.com.android.sdk.interstitial.base.BaseAdPresenter;
import rm.com.android.sdk.listener.AdListener;
import rm.com.android.sdk.util.AdLogger;
import rm.com.android.sdk.util.TrackingEvent;

/**
 * Provides UI and logics for video playback and
 * end card actions.
 */
public class VideoPresenter extends BaseAdPresenter implements ClickResolveListener {

    public final String modelErrorMessage = "Couldn't retrieve Video Model";
    public final String noCreativeMessage = "No Video creative found";
    private final String creativeViewEvent = "creativeView";
    private final String startEvent = "start";
    private final String midpointEvent = "midpoint";
    private final String firstQuartileEvent = "firstQuartile";
    private final String thirdQuartileEvent = "thirdQuartile";
    private final String completeEvent = "complete";
    private final String muteEvent = "mute";
    private final String unmuteEvent = "unmute";
    private final String resumeEvent = "resume";
    private final String closeEvent = "close";
    private final String clickEvent = "click";
    private final String impressionEvent = "impression";
    private final String companionCreativeViewEvent = "companionCreativeView";
    private final String errorEvent = "error";

    /**
     * Both timers are cancelled before new ones are made, and again whenever playback stops or the
     * end card appears, so that no old countdown keeps updating the view.
     */
    private CountDownTimer controlsHideTimer;
    private CountDownTimer progressTimer;
    protected Activity activity;
    protected InterstitialView view;
    protected String adId;
    private AdListener listener;
    protected VideoModel videoModel;
    MediaPlayer mediaPlayer;
    protected boolean replaying;
    /**
     * Video length as the VideoView reports it at start. ProgressTimer and VideoCompletionListener
     * read it directly.
     */
    int duration;
    private int firstQuartilePosition;
    private int midpointPosition;
    private int thirdQuartilePosition;
    /**
     * Position saved by onPauseForTouch. startPlayback seeks back to it and runs the progress
     * timer only for the remaining time.
     */
    private int pausePosition;
    private boolean firstQuartileSent;
    private boolean midpointSent;
    private boolean thirdQuartileSent;
    boolean playing;
    boolean clickedThrough;
    private boolean soundOn;
    protected boolean finished;
    private boolean paused;
    /**
     * Limits click tracking to the first click-through. Later clicks still redirect but send no
     * tracking.
     */
    private boolean clickTracked;

    public VideoPresenter(Activity activity, InterstitialView view, String adId, AdListener listener) {
        this.activity = activity;
        this.view = view;
        this.adId = adId;
        this.listener = listener;
        replaying = false;
        loadVideoModel();
    }

    /**
     * Maps the event name to IMPRESSION, CLICK or, for every other name, VIDEO_EVENT, and reports
     * it once through a new EventTracker.
     */
    private void trackEvent(AdType adType, String subClientId, String creativeId, String adapterName, String position, String name, Context context) {
        TrackingEvent trackingEvent;

        switch (name) {
            case impressionEvent:
                trackingEvent = TrackingEvent.IMPRESSION;
                break;
            case clickEvent:
                trackingEvent = TrackingEvent.CLICK;
                break;
            default:
                trackingEvent = TrackingEvent.VIDEO_EVENT;
                break;
        }

        new EventTracker().track(adType, trackingEvent, subClientId, creativeId, adapterName, position, context);
    }

    /**
     * Sends each quartile event once the playback position reaches it.
     */
    void trackQuartile(int position) {
        if (!firstQuartileSent && position >= firstQuartilePosition) {
            dispatchEvent(firstQuartileEvent);
            firstQuartileSent = true;
            AdLogger.log("firstQuartileSent");
        }
        if (!midpointSent && position >= midpointPosition) {
            dispatchEvent(midpointEvent);
            midpointSent = true;
            AdLogger.log("midPointSent");
        }
        if (!thirdQuartileSent && position >= thirdQuartilePosition) {
            dispatchEvent(thirdQuartileEvent);
            thirdQuartileSent = true;
            AdLogger.log("thirdQuartileSent");
        }
    }

    /**
     * Fires every URL the model lists for the event. An unmatched name leaves the list empty, so
     * no URLs are fired. The aggregate trackEvent call still runs when a player exists.
     */
    void dispatchEvent(String event) {
        ArrayList<String> urls = new ArrayList<>();
        switch (event) {
            case creativeViewEvent:
                urls = videoModel.getTrackingEvents().getCreativeViewUrls();
                break;
            case startEvent:
                urls = videoModel.getTrackingEvents().getStartUrls();
                break;
            case midpointEvent:
                urls = videoModel.getTrackingEvents().getMidpointUrls();
                break;
            case firstQuartileEvent:
                urls = videoModel.getTrackingEvents().getFirstQuartileUrls();
                break;
            case thirdQuartileEvent:
                urls = videoModel.getTrackingEvents().getThirdQuartileUrls();
                break;
            case completeEvent:
                urls = videoModel.getTrackingEvents().getCompleteUrls();
                break;
            case muteEvent:
                urls = videoModel.getTrackingEvents().getMuteUrls();
                break;
            case unmuteEvent:
                urls = videoModel.getTrackingEvents().getUnmuteUrls();
                break;
            case resumeEvent:
                urls = videoModel.getTrackingEvents().getResumeUrls();
                break;
            case closeEvent:
                urls = videoModel.getTrackingEvents().getCloseUrls();
                break;
            case clickEvent:
                urls = videoModel.getTrackingEvents().getClickUrls();
                break;
            case impressionEvent:
                urls = videoModel.getTrackingEvents().getImpressionUrls();
                break;
            case companionCreativeViewEvent:
                urls = videoModel.getTrackingEvents().getCompanionCreativeViewUrls();
                break;
            case errorEvent:
                urls = videoModel.getTrackingEvents().getErrorUrls();
                break;
        }
        for (String url : urls) {
            new EventTracker().trackUrl(url);
        }
        // With no player yet there is no position to report, so the aggregate event is skipped. An
        // IllegalStateException from a player in the wrong state also skips it without error.
        if (mediaPlayer != null) {
            try {
                String position = String.valueOf(mediaPlayer.getCurrentPosition());
                trackEvent(AdType.INTERSTITIAL, adId, videoModel.getCreativeId(), event, position, event, activity);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * The player must already be set, because it is used without a null check.
     */
    final void startPlayback() {
        // Cancelling first keeps a restart from leaving two timers running together.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (controlsHideTimer != null) {
            controlsHideTimer.cancel();
        }
        VideoView videoView = view.getVideoView();
        // A resume seeks back to the saved position. Impression, creativeView and start are sent
        // only on the first play and never on a replay.
        if (paused) {
            mediaPlayer.seekTo(pausePosition);
        } else if (!replaying) {
            dispatchEvent(impressionEvent);
            dispatchEvent(creativeViewEvent);
            dispatchEvent(startEvent);
        }
        videoView.start();
        // Duration is read after start and sets the quartile marks at one quarter, one half and
        // three quarters of it.
        duration = videoView.getDuration();
        firstQuartilePosition = duration / 4;
        midpointPosition = duration / 2;
        thirdQuartilePosition = duration * 3 / 4;
        view.setProgressMaxDuration(duration);
        view.setProgressDuration(paused ? pausePosition : 0);
        // On resume the countdown covers only what remains: duration 20000 and pausePosition 8000
        // give 12000. This lets ProgressTimer still compute absolute positions.
        progressTimer = new ProgressTimer(this, paused ? duration - pausePosition : duration, 1000).start();
        // Position 0 shows the close button at start only when the skip offset is at most 0 or
        // this is a replay. Controls for the click-through are turned off after a click-through.
        view.showControls(handlePlaybackPosition(0), !clickedThrough);
        playing = true;
        // Every start resets the volume to full and marks sound as on, whatever the mute state was
        // before.
        mediaPlayer.setVolume(1f, 1f);
        soundOn = true;
        controlsHideTimer = new ControlsHideTimer(this, 1500L, 1000).start();
    }

    @Override
    public void onDismissed() {
        // showEndCard sets finished first, so onCloseClicked takes its finished branch and closes
        // the ad.
        showEndCard();
        onCloseClicked();
    }

    protected void prepareVideo(VideoView videoView) {
        // Does nothing without a view or a model. Listeners are set before the path so that
        // preparation, completion and errors all reach this presenter.
        if (videoView == null) {
            return;
        }
        if (videoModel == null) {
            return;
        }
        String url = new VideoUrlResolver(activity).resolve(videoModel.getVideoUrl());
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setVideoPath(url);
    }

    public void openLink(String url) {
        if (listener != null) {
            listener.openLink(url);
        }
    }

    /**
     * softFinish is not read here. The listener is told about the close before the activity
     * finishes.
     */
    protected void finishAd(boolean softFinish) {
        if (listener != null) {
            listener.onAdClosed();
        }
        activity.finish();
    }

    /**
     * Shows the close button once the position reaches the skip offset, or at any point during a
     * replay. It returns the view's own state, so a button shown earlier still counts. Example:
     * offset 5000 and position 3000 on a first play leave it hidden unless it was already shown.
     */
    protected boolean handlePlaybackPosition(int position) {
        if (position >= videoModel.getSkipOffset() || replaying) {
            view.showCloseButton();
        }
        return view.isCloseButtonShown();
    }

    /**
     * Called from the constructor, so the view must be set before this runs.
     */
    protected void loadVideoModel() {
        videoModel = (VideoModel) getAdModel(AdType.INTERSTITIAL, adId);
        view.setVideoModel(videoModel);
    }

    public void attachVideoView() {
        if (view == null) {
            return;
        }
        // Once the end card is showing, the video is not prepared again. onReplayClicked clears
        // finished before it calls this.
        if (!finished) {
            prepareVideo(view.getVideoView());
        }
    }

    public void onCloseClicked() {
        AdLogger.log("closeClick");
        // Closing takes two steps: during the video, close pauses and shows the end card, and once
        // finished, close ends the ad.
        if (finished) {
            if (controlsHideTimer != null) {
                controlsHideTimer.cancel();
            }
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            finishAd(true);
        } else {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            view.getVideoView().pause();
            showEndCard();
        }
    }

    public boolean onBackPressed() {
        // When skipping is allowed during the video, back goes to the end card. It returns true
        // only when it closes a finished ad.
        if (handlePlaybackPosition(view.getVideoView().getCurrentPosition()) && !finished) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            view.getVideoView().pause();
            showEndCard();
            return false;
        }
        if (finished) {
            finishAd(true);
            return true;
        }
        return false;
    }

    public void onDetach() {
        // Shows the end card again if the ad had already reached it.
        if (finished) {
            showEndCard();
        }
    }

    protected void showEndCard() {
        if (controlsHideTimer != null) {
            controlsHideTimer.cancel();
        }
        view.hideControls();
        // The current orientation selects which companion layout the view shows.
        int orientation = view.getResources().getConfiguration().orientation;
        view.showCompanion(orientation);
        // The companion view event is fired on every call, including repeat calls from onDismissed
        // or onDetach.
        dispatchEvent(companionCreativeViewEvent);
        // finished switches close, back and attach to end-card behaviour. Clearing replaying means
        // a later startPlayback without a replay sends the start events again.
        finished = true;
        replaying = false;
    }

    public void onClickThrough() {
        // Only the first click-through sends tracking, pauses the video and stops progress. Every
        // click still redirects and tells the listener.
        if (!clickTracked) {
            dispatchEvent(clickEvent);
            clickTracked = true;
            view.getVideoView().pause();
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }
        clickedThrough = true;
        new ClickRedirector(activity, videoModel.getClickThroughUrl()).redirect(AdType.INTERSTITIAL, adId, videoModel.getCreativeId(), this);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void onReplayClicked() {
        AdLogger.log("replayClick");
        // Clearing the player makes onSoundClicked do nothing until a new player is set. Setting
        // replaying suppresses the start events and shows the close button straight away.
        mediaPlayer = null;
        replaying = true;
        finished = false;
        clickedThrough = false;
        paused = false;
        view.resetForReplay();
        attachVideoView();
    }

    public void onCompanionClicked() {
        AdLogger.log("companionClick");
        onClickThrough();
    }

    public void onSoundClicked() {
        AdLogger.log("soundClick");
        // With no player, both branches return before soundOn changes, so the icon and the flag
        // stay as they were.
        if (soundOn) {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setVolume(0f, 0f);
            view.showSoundOff();
            dispatchEvent(muteEvent);
            soundOn = false;
        } else {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.setVolume(1f, 1f);
            view.showSoundOn();
            dispatchEvent(unmuteEvent);
            soundOn = true;
        }
    }

    /**
     * Toggles only the controls and the playing flag; the video itself is not paused. Showing the
     * controls restarts the existing hide timer.
     */
    public void onTogglePlayback() {
        if (playing) {
            if (controlsHideTimer != null) {
                controlsHideTimer.cancel();
            }
            playing = false;
            view.hideControls();
        } else {
            playing = true;
            view.showControls(handlePlaybackPosition(view.getVideoView().getCurrentPosition()), !clickedThrough);
            if (controlsHideTimer != null) {
                controlsHideTimer.start();
            }
        }
    }

    public void onPauseForTouch() {
        // Saves a position only while the video is actually playing and the end card is not shown,
        // so a later startPlayback resumes from the right spot.
        if (!finished && mediaPlayer != null && mediaPlayer.isPlaying()) {
            paused = true;
            pausePosition = mediaPlayer.getCurrentPosition();
            if (controlsHideTimer != null) {
                controlsHideTimer.cancel();
            }
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        }
    }
}
