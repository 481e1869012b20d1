/*
 * Builds the whole video ad layout in code, as plain coloured views stacked in an inner
 * FrameLayout, and routes every tap to a VideoPresenter that it creates in its constructor. The
 * presenter drives the view back through setVideoModel, the progress setters, the show and hide
 * methods for controls and sound, showCompanion and resetForReplay. The order of construction
 * matters: onInflate must build the widgets before attachPresenter runs, because attachPresenter
 * at once asks the presenter to set up the video.
 */
package rm.com.android.sdk.interstitial.video;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import rm.com.android.sdk.data.model.VideoModel;
import rm.com.android.sdk.listener.AdListener;

/**
 * Full-screen video ad view: the video with a progress bar, the controls (sound, close once
 * skippable, click-through) and, after playback, the end card with replay. It builds its own
 * widgets and forwards their clicks to its VideoPresenter.
 */
public class InterstitialView extends FrameLayout {
    /**
     * The sound button shows its state only through its background, which showSoundOn and
     * showSoundOff switch between these two values.
     */
    private static final int SOUND_ON_COLOR = 0xff2e7d32;
    private static final int SOUND_OFF_COLOR = 0xff757575;

    /**
     * The ad layout inside this view; its context is the activity showing the ad.
     */
    protected FrameLayout view;
    private VideoPresenter presenter;
    private VideoModel videoModel;
    VideoView videoView;
    ProgressBar progressBar;
    View touchLayer;
    View closeButton;
    View soundButton;
    View clickThroughButton;
    View replayButton;
    View companionView;
    /**
     * Set to true only by showCloseButton and never reset in this class, because hideControls
     * leaves the close button visible.
     */
    private boolean closeButtonShown;

    public InterstitialView(Activity activity, String adId, AdListener listener) {
        // The activity passed to super becomes getContext(), and createPresenter casts it back to
        // Activity.
        super(activity);
        onInflate();
        createPresenter(adId, listener);
        attachPresenter(presenter);
    }

    protected void onInflate() {
        view = new FrameLayout(getContext());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new VideoView(getContext());
        // Added first so it sits at the bottom of the stack; every later child draws over it.
        view.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // A transparent, full-size view above the video catches taps anywhere to toggle playback.
        // It is added before the buttons so that taps on the buttons still reach them.
        touchLayer = new View(getContext());
        touchLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlaybackToggled();
            }
        });
        view.addView(touchLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A horizontal bar 4dp high, pinned to the bottom; its max and value come from the
        // presenter through setProgressMaxDuration and setProgressDuration.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        view.addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(4), Gravity.BOTTOM));

        // The buttons are added in this order, so a later one draws above an earlier one where
        // they overlap; all of them start hidden.
        companionView = addButton(0xff6a1b9a, Gravity.CENTER, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompanionClicked();
            }
        });
        replayButton = addButton(0xff1565c0, Gravity.BOTTOM | Gravity.START, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplayClicked();
            }
        });
        soundButton = addButton(SOUND_ON_COLOR, Gravity.TOP | Gravity.START, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSoundClicked();
            }
        });
        clickThroughButton = addButton(0xffef6c00, Gravity.BOTTOM | Gravity.END, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickThrough();
            }
        });
        closeButton = addButton(0xffc62828, Gravity.TOP | Gravity.END, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        clearBackground();
    }

    /**
     * Every button is a 40dp square with 12dp margins. Its gravity picks the corner of the ad
     * layout it sits in, and it stays GONE until a show method reveals it.
     */
    private View addButton(int color, int gravity, OnClickListener listener) {
        View button = new View(getContext());
        button.setBackgroundColor(color);
        button.setOnClickListener(listener);
        button.setVisibility(GONE);
        LayoutParams params = new LayoutParams(dp(40), dp(40), gravity);
        params.setMargins(dp(12), dp(12), dp(12), dp(12));
        view.addView(button, params);
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding: 40dp at density 2.75 gives 110 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    protected void createPresenter(String adId, AdListener listener) {
        // Needs the context to be an Activity, which holds when the view is built through the
        // public constructor. Being protected, a subclass can override it to supply another
        // presenter.
        presenter = new VideoPresenter((Activity) getContext(), this, adId, listener);
    }

    /**
     * Keeps the presenter and lets it prepare the video.
     */
    protected void attachPresenter(VideoPresenter presenter) {
        this.presenter = presenter;
        presenter.attachVideoView();
    }

    /**
     * These handlers only forward to the presenter, so a subclass can intercept a single control
     * by overriding one of them.
     */
    protected void onCloseClicked() {
        presenter.onCloseClicked();
    }

    protected void onClickThrough() {
        presenter.onClickThrough();
    }

    protected void onSoundClicked() {
        presenter.onSoundClicked();
    }

    protected void onPlaybackToggled() {
        presenter.onTogglePlayback();
    }

    protected void onReplayClicked() {
        presenter.onReplayClicked();
    }

    protected void onCompanionClicked() {
        presenter.onCompanionClicked();
    }

    public VideoPresenter getPresenter() {
        return presenter;
    }

    /**
     * A plain black backdrop behind the video.
     */
    protected void clearBackground() {
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setProgressMaxDuration(int duration) {
        progressBar.setMax(duration);
    }

    public void setProgressDuration(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * The click-through shows only when the model has a link to open.
     */
    public void showControls(boolean showClose, boolean showClickThrough) {
        soundButton.setVisibility(VISIBLE);
        // A null model counts as having no link, so calling this before setVideoModel never shows
        // the click-through.
        boolean hasLink = videoModel != null && videoModel.getClickThroughUrl() != null;
        clickThroughButton.setVisibility(showClickThrough && hasLink ? VISIBLE : GONE);
        // Passing false for showClose does not hide a close button that is already visible.
        if (showClose) {
            showCloseButton();
        }
    }

    /**
     * The close button, once shown, is not hidden with the other controls.
     */
    public void hideControls() {
        soundButton.setVisibility(GONE);
        clickThroughButton.setVisibility(GONE);
    }

    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
        closeButtonShown = true;
    }

    public boolean isCloseButtonShown() {
        return closeButtonShown;
    }

    public void showSoundOn() {
        soundButton.setBackgroundColor(SOUND_ON_COLOR);
    }

    public void showSoundOff() {
        soundButton.setBackgroundColor(SOUND_OFF_COLOR);
    }

    /**
     * The end card: the companion fills the width in portrait and the height in landscape, with
     * replay and close.
     */
    public void showCompanion(int orientation) {
        // The size is taken from the screen height in landscape and the width in portrait.
        // Multiplying before dividing keeps integer maths from truncating 2/3 to zero: a 1080 px
        // width gives a 720 px square.
        int size = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDisplayMetrics().heightPixels
                : getResources().getDisplayMetrics().widthPixels;
        LayoutParams params = (LayoutParams) companionView.getLayoutParams();
        params.width = size * 2 / 3;
        params.height = size * 2 / 3;
        companionView.setLayoutParams(params);
        // The video view is made INVISIBLE and stays laid out, while the touch layer and progress
        // bar are set to GONE, so a tap can't toggle playback under the end card.
        videoView.setVisibility(INVISIBLE);
        touchLayer.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        companionView.setVisibility(VISIBLE);
        replayButton.setVisibility(VISIBLE);
        showCloseButton();
    }

    /**
     * Undoes showCompanion, puts the progress back to 0 and shows the sound as on. It leaves the
     * controls and the close button as they are and starts no playback itself.
     */
    public void resetForReplay() {
        companionView.setVisibility(GONE);
        replayButton.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        touchLayer.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(0);
        showSoundOn();
    }
}
