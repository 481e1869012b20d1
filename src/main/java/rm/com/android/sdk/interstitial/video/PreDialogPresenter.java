/*
 * Puts VideoPresenter's video setup behind a watch-or-cancel dialog. While watching is false,
 * attachVideoView shows the dialog instead of running the setup. startWatching sets the flag,
 * dismisses the dialog and calls attachVideoView again, which this time runs the parent's setup.
 * finishAd also closes any dialog before the parent finishes the ad.
 */
package rm.com.android.sdk.interstitial.video;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import rm.com.android.sdk.listener.AdListener;

/**
 * A VideoPresenter that first asks in a dialog whether to watch. The ad view stays hidden and
 * the video unprepared until the user taps watch; tapping no ends the ad.
 */
class PreDialogPresenter extends VideoPresenter {
    final WatchDialogView dialogView;
    private Dialog preDialog;
    /**
     * Starts false; once it is true, attachVideoView goes straight to the parent's setup.
     */
    private boolean watching;

    PreDialogPresenter(View view, WatchDialogView dialogView, String adId, AdListener listener) {
        super((Activity) view.getContext(), dialogView, adId, listener);
        this.dialogView = dialogView;
    }

    @Override
    public void attachVideoView() {
        if (watching) {
            super.attachVideoView();
        } else {
            showPreDialog();
        }
    }

    private void showPreDialog() {
        dialogView.setVisibility(View.INVISIBLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        Button watchButton = new Button(activity);
        watchButton.setText(dialogView.watchLabel);
        watchButton.setOnClickListener(new PreDialogWatchListener(this));
        content.addView(watchButton);
        Button closeButton = new Button(activity);
        closeButton.setText(dialogView.cancelLabel);
        closeButton.setOnClickListener(new PreDialogCloseListener(this));
        content.addView(closeButton);
        preDialog = new Dialog(activity);
        // The dialog can't be cancelled, so the back key or a tap outside can't dismiss it; only
        // its two buttons lead on.
        preDialog.setCancelable(false);
        preDialog.setContentView(content);
        preDialog.show();
    }

    void startWatching() {
        watching = true;
        preDialog.dismiss();
        attachVideoView();
    }

    @Override
    protected void finishAd(boolean softFinish) {
        // preDialog stays null until showPreDialog runs, so this guards an ad that finishes before
        // the dialog was built.
        if (preDialog != null) {
            preDialog.dismiss();
        }
        super.finishAd(softFinish);
    }
}
