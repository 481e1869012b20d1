/*
 * Single-method callback that is handed the resolved link on the main thread.
 */
package rm.com.android.sdk.data.remote.click.callback;

/**
 * Receives the final link once a click-through URL has been followed through its redirects.
 */
public interface ClickResolveListener {
    void openLink(String url);
}
