/*
 * A countdown that acts only when it ends: it clears the presenter's playing flag and asks the
 * presenter's view to hide its controls.
 */
package rm.com.android.sdk.interstitial.video;

import android.os.CountDownTimer;

/**
 * Hides the controls a while after they were shown.
 */
class ControlsHideTimer extends CountDownTimer {
    final VideoPresenter presenter;

    ControlsHideTimer(VideoPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        presenter.playing = false;
        presenter.view.hideControls();
    }
}
