/*
 * Runs when playback ends: it fires the complete event, then sends the full duration to quartile
 * tracking so that any quartile not yet sent goes out, then shows the end card.
 */
package rm.com.android.sdk.interstitial.video;

import android.media.MediaPlayer;

/**
 * On end of playing callback.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPresenter presenter;

    VideoCompletionListener(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        presenter.dispatchEvent("complete");
        presenter.trackQuartile(presenter.duration);
        presenter.showEndCard();
    }
}
