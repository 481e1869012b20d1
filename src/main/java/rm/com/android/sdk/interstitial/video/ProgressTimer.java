/*
 * Countdown that updates the presenter's progress bar on each tick and passes the elapsed position
 * on to quartile tracking.
 */
package rm.com.android.sdk.interstitial.video;

import android.os.CountDownTimer;

/**
 * Progress bar timer.
 */
class ProgressTimer extends CountDownTimer {
    final VideoPresenter presenter;

    ProgressTimer(VideoPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        presenter.view.setProgressDuration(presenter.duration);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed is duration minus time left: a duration of 20000 with 14000 left gives 6000,
        // which is past the 5000 first-quartile mark.
        int progress = presenter.duration - (int) millisUntilFinished;
        presenter.view.setProgressDuration(progress);
        presenter.trackQuartile(progress);
    }
}
