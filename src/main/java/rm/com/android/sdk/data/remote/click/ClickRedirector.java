/*
 * Resolves a click-through URL off the main thread by requesting it hop by hop with automatic
 * redirects turned off, then delivers the last URL reached to a ClickResolveListener through the
 * activity's UI thread. redirect starts a fresh thread for each call, and follow is static and
 * shares no state, so two clicks resolving at once don't interfere.
 */
package rm.com.android.sdk.data.remote.click;

import android.app.Activity;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import rm.com.android.sdk.AdType;
import rm.com.android.sdk.data.remote.click.callback.ClickResolveListener;
import rm.com.android.sdk.util.AdLogger;

/**
 * Follows a click-through URL through its HTTP redirects in the background and hands the final
 * link to the listener on the main thread. A link that is not http(s), such as a store link, is
 * final.
 */
public class ClickRedirector {
    /**
     * Caps the hops: after ten redirects the link reached so far is returned, even if it would
     * redirect again.
     */
    private static final int MAX_REDIRECTS = 10;

    private final Activity activity;
    private final String url;

    public ClickRedirector(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void redirect(final AdType adType, final String adId, final String creativeId,
                         final ClickResolveListener listener) {
        // A null or empty URL is dropped silently: no thread starts and the listener is never
        // called.
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String link = follow(url);
                AdLogger.log("click " + adType + " " + adId + " " + creativeId + " -> " + link);
                // The listener runs on the UI thread so it can start activities or touch views,
                // and it runs even when follow stopped on an error.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.openLink(link);
                    }
                });
            }
        }).start();
    }

    /**
     * On a network error the last link reached is used.
     */
    private static String follow(String link) {
        // The loop also stops as soon as the link no longer starts with "http", so a non-web
        // Location such as a market: link is handed back without being requested.
        for (int i = 0; i < MAX_REDIRECTS && link.startsWith("http"); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(link).openConnection();
                // Redirects are read by hand so each Location is seen here and a non-web target is
                // never fetched by the connection itself.
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // Any status outside 300 to 399, or a 3xx without a Location, makes the current
                // link final: a 200 ends the walk, while a 302 with a Location goes on.
                if (code < 300 || code >= 400 || location == null) {
                    break;
                }
                link = Uri.parse(location).isAbsolute() ? location : new URL(new URL(link), location).toString();
            } catch (IOException | RuntimeException e) {
                AdLogger.log("click redirect failed " + link + ": " + e);
                break;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return link;
    }
}
