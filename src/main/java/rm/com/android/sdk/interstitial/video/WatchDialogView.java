/*
 * Interstitial view for the pre-dialog flow. It makes a PreDialogPresenter, hands it to the base
 * class in place of any presenter passed in, and sends each UI callback to it. The background is
 * made transparent when cleared. When the model set on the view is an InterstitialVideoModel, a
 * typed copy is kept.
 */
package rm.com.android.sdk.interstitial.video;

import android.app.Activity;
import android.graphics.Color;

import rm.com.android.sdk.data.model.InterstitialVideoModel;
import rm.com.android.sdk.data.model.VideoModel;
import rm.com.android.sdk.listener.AdListener;

/**
 * Specific implementation of an InterstitialView. Forwards UI
 * callbacks to an attached PreDialogPresenter.
 */
public class WatchDialogView extends InterstitialView {

    private InterstitialVideoModel videoModel;
    private PreDialogPresenter presenter;
    public final String watchLabel = "WATCH";
    public final String cancelLabel = "No, thanks";
    public final String confirmLabel = "OK";

    public WatchDialogView(Activity activity, String adId, AdListener listener) {
        super(activity, adId, listener);
    }

    @Override
    protected void onInflate() {
        super.onInflate();
    }

    @Override
    protected void createPresenter(String adId, AdListener listener) {
        // Builds the presenter from the inherited view together with this view, so that both sides
        // can reach each other.
        presenter = new PreDialogPresenter(view, this, adId, listener);
    }

    @Override
    protected void attachPresenter(VideoPresenter presenter) {
        // The argument is ignored, and the presenter created in createPresenter is attached
        // instead.
        super.attachPresenter(this.presenter);
    }

    @Override
    protected void onCloseClicked() {
        presenter.onCloseClicked();
    }

    @Override
    protected void onClickThrough() {
        presenter.onClickThrough();
    }

    @Override
    protected void onSoundClicked() {
        presenter.onSoundClicked();
    }

    @Override
    protected void onPlaybackToggled() {
        presenter.onTogglePlayback();
    }

    @Override
    protected void onReplayClicked() {
        presenter.onReplayClicked();
    }

    @Override
    protected void onCompanionClicked() {
        presenter.onCompanionClicked();
    }

    @Override
    public VideoPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void clearBackground() {
        super.clearBackground();
        // Transparent is applied after the base clearing, so the dialog shows over what lies
        // behind it.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setVideoModel(VideoModel videoModel) {
        super.setVideoModel(videoModel);
        // Other model types are still passed to the base view, but this typed field is then left
        // unchanged.
        if (videoModel instanceof InterstitialVideoModel)
            this.videoModel = (InterstitialVideoModel) videoModel;
    }

}
