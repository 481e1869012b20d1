/*
 * Implemented by the app. The SDK calls it to report clicks and closing and to pass on links to
 * open.
 */
package rm.com.android.sdk.listener;

/**
 * Callbacks of a shown ad to the app.
 */
public interface AdListener {
    /**
     * A resolved click-through link for the app to open.
     */
    void openLink(String url);

    void onAdClicked();

    void onAdClosed();
}
