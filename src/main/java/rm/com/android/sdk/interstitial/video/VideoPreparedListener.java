/*
 * Stores the prepared MediaPlayer on the presenter before calling startPlayback, so startPlayback
 * and every later call find the player already set.
 */
package rm.com.android.sdk.interstitial.video;

import android.media.MediaPlayer;

/**
 * Starts playback once the video is prepared.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPresenter presenter;

    VideoPreparedListener(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        presenter.mediaPlayer = mp;
        presenter.startPlayback();
    }
}
