/*
 * Sends fire-and-forget GET pings. track builds an event URL on the ad server's event endpoint
 * from the ad's identifiers and the app's package name, then passes it to trackUrl, which queues
 * the request. Every instance shares one static single-thread executor, so pings from any tracker
 * go out one after another in submission order.
 */
package rm.com.android.sdk.data.remote.tracking;

import android.content.Context;
import android.net.Uri;

import com.free.vpn.proxy.hotspot.BuildConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rm.com.android.sdk.AdType;
import rm.com.android.sdk.util.AdLogger;
import rm.com.android.sdk.util.TrackingEvent;

/**
 * Fires tracker URLs and the SDK's own events in the background, one at a time in the order
 * given.
 */
public class EventTracker {
    /**
     * Shared by every EventTracker, so a request stuck on connect or read holds up later pings
     * until its ten-second timeout runs out.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Reports an event to the ad server's event endpoint.
     */
    public void track(AdType adType, TrackingEvent trackingEvent, String subClientId, String creativeId,
                      String adapterName, String position, Context context) {
        // The builder URL-encodes each value, so a position of "top left" is sent as top%20left.
        // adType and trackingEvent must be non-null because their name() is read.
        String url = Uri.parse(BuildConfig.VIDEO_AD_SERVER_URL + "event").buildUpon()
                .appendQueryParameter("type", adType.name())
                .appendQueryParameter("event", trackingEvent.name())
                .appendQueryParameter("adId", subClientId)
                .appendQueryParameter("creativeId", creativeId)
                .appendQueryParameter("name", adapterName)
                .appendQueryParameter("position", position)
                .appendQueryParameter("app", context.getPackageName())
                .build().toString();
        trackUrl(url);
    }

    /**
     * A failed ping is logged and dropped.
     */
    public void trackUrl(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // getResponseCode is what sends the request; the body is never read, and only
                    // the status goes to the log.
                    AdLogger.log("tracked " + connection.getResponseCode() + " " + url);
                } catch (IOException | RuntimeException e) {
                    AdLogger.log("tracking failed " + url + ": " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
