/*
 * Click handler for the pre-dialog close control: it logs the click and asks the shared
 * PreDialogPresenter to end the ad without starting the video.
 */
package rm.com.android.sdk.interstitial.video;

import android.view.View;

import rm.com.android.sdk.util.AdLogger;

/**
 * Closing listener.
 */
class PreDialogCloseListener implements View.OnClickListener {
    final PreDialogPresenter presenter;

    PreDialogCloseListener(PreDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        AdLogger.log("close pre dialog");
        presenter.finishAd(false);
    }
}
