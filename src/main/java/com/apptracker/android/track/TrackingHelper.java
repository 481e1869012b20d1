/*
 * Sends named events to the ad server's event endpoint on a background request, together with the
 * session key and any extra parameters. It sends only when the caller asks for it and a connected
 * network exists. A static flag records whether a session has started.
 */
package com.apptracker.android.track;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.free.vpn.proxy.hotspot.BuildConfig;

import java.util.Map;

import app.switchmap.BackgroundRequests;

/**
 * Session events sent to the ad server, and the network check of the ad module.
 */
public final class TrackingHelper {

	/**
	 * False until AppTracker.startSession sets it to true.
	 */
	private static boolean trackingEnabled;

	private TrackingHelper() {
	}

	static void setTrackingEnabled(boolean enabled) {
		trackingEnabled = enabled;
	}

	/** On once a session has started. */
	public static boolean isTrackingEnabled() {
		return trackingEnabled;
	}

	/** Sends the named event, with its extra parameters if any, when send is on and the device is online. */
	public static void sendEvent(Context context, String name, Map<String, String> extras, boolean send) {
		// Nothing is sent, or queued for later, when send is false or the device is offline.
		if (!send || !isOnline(context)) {
			return;
		}
		// A null name or key is sent as the text "null".
		Uri.Builder url = Uri.parse(BuildConfig.AD_SERVER_URL + "event").buildUpon()
				.appendQueryParameter("name", String.valueOf(name))
				.appendQueryParameter("key", String.valueOf(AppTracker.getApiKey()));
		if (extras != null) {
			for (Map.Entry<String, String> e : extras.entrySet()) {
				// Extras are appended in the map's iteration order after name and key.
				url.appendQueryParameter(e.getKey(), e.getValue());
			}
		}
		BackgroundRequests.execute(new BackgroundRequests.RequestTask(), new String[] { url.build().toString() });
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
