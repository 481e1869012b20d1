/*
 * Click handler for the pre-dialog watch control: it logs the click, makes the presenter's dialog
 * view visible, and then starts playback through the same PreDialogPresenter.
 */
package rm.com.android.sdk.interstitial.video;

import android.view.View;

import rm.com.android.sdk.util.AdLogger;

/**
 * Watch button listener.
 */

class PreDialogWatchListener implements View.OnClickListener {
    final PreDialogPresenter presenter;

    PreDialogWatchListener(PreDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        AdLogger.log("watch pre dialog");
        presenter.dialogView.setVisibility(View.VISIBLE);
        presenter.startWatching();
    }
}
