package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.module.AdFileStore;
import com.apptracker.android.module.CampaignLoader;

import java.util.UUID;

import app.callback.StringEventCallback;
import app.core.ConfigStrings;
import d.e.a.b.c_2;

/**
 * The AppTracker facade (one-letter build name kept, as its callers name it): a(Context, key,
 * option) starts a session, a(listener) takes the module listener, b(Context, placement) loads a
 * placement's campaign and shows it.
 */
public class d_2 {

	/** Session option: ads may be cached ahead. */
	public static final boolean d_4 = true;

	private static String apiKey;
	private static boolean autoCache;
	private static String placement = "";
	private static int orientation;
	private static c_2 listener;

	public static void a(Context context, String key, boolean cache) {
		apiKey = key;
		autoCache = cache;
		orientation = context.getResources().getConfiguration().orientation;
		ConfigStrings.setBaseKey(UUID.randomUUID().toString());
		AdFileStore.init(context);
		TrackingHelper.setTrackingEnabled(true);
	}

	public static void a(c_2 moduleListener) {
		listener = moduleListener;
	}

	public static void b(Context context, String placementId) {
		if (CampaignLoader.inFlight.get(placementId) != null) {
			return;
		}
		placement = placementId;
		orientation = context.getResources().getConfiguration().orientation;
		new CampaignLoader(context, placementId, new ListenerEvents()).requestRemote(false, placementId, false);
	}

	/** The orientation at the last load. */
	public static int d() {
		return orientation;
	}

	/** The session's key. */
	public static String e() {
		return apiKey;
	}

	/** Whether the session may cache ads ahead. */
	public static boolean g() {
		return autoCache;
	}

	/** The placement last loaded. */
	public static String h() {
		return placement;
	}

	/** Passes the module's events to the listener the app gave. */
	static class ListenerEvents implements StringEventCallback {

		@Override
		public void track(String placement) {
			if (listener != null) {
				listener.c(placement);
			}
		}

		@Override
		public void trackFlag(String placement, boolean rewarded) {
			if (listener != null) {
				listener.a(placement, rewarded);
			}
		}

		@Override
		public void onError(String placement) {
			if (listener != null) {
				listener.a(placement);
			}
		}

		@Override
		public void onReceive(String placement) {
			if (listener != null) {
				listener.b(placement);
			}
		}

		@Override
		public void onFailed(String placement, String error, boolean cacheOnly) {
			if (listener != null) {
				listener.a(placement, error, cacheOnly);
			}
		}
	}
}
