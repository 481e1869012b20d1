/*
 * MediaPlayer error callback for the video ad: it logs the what and extra codes, sends an "error"
 * event through the presenter, then jumps to the end card and marks the error as handled.
 */
package rm.com.android.sdk.interstitial.video;

import android.media.MediaPlayer;

import rm.com.android.sdk.util.AdLogger;

/**
 * A video that fails to play reports the error and goes to the end card, where it can be
 * closed.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPresenter presenter;

    VideoErrorListener(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns true so the VideoView shows no error dialog of its own.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AdLogger.log("video error " + what + " " + extra);
        presenter.dispatchEvent("error");
        presenter.showEndCard();
        return true;
    }
}
