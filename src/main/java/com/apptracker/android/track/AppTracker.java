/*
 * Static entry point of the ad tracker. startSession stores the key and cache option, starts a
 * fresh base key and file store, and turns tracking on; loadModule then starts a CampaignLoader
 * for a placement unless one is already in flight. The loader reports through ListenerEvents,
 * which forwards each event to the listener set with setModuleListener. All state is static, so
 * the last session and load win.
 */
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.module.AdFileStore;
import com.apptracker.android.module.CampaignLoader;

import java.util.UUID;

import app.callback.StringEventCallback;
import app.core.ConfigStrings;
import d.e.a.b.AppModuleListener;

/**
 * The AppTracker facade: startSession(Context, key, option) starts a session,
 * setModuleListener(listener) takes the module listener, loadModule(Context, placement) loads a
 * placement's campaign and shows it.
 */
public class AppTracker {

	/** Session option: ads may be cached ahead. */
	public static final boolean ENABLE_AUTO_CACHE = true;

	private static String apiKey;
	private static boolean autoCache;
	/**
	 * Empty until the first loadModule call.
	 */
	private static String placement = "";
	private static int orientation;
	private static AppModuleListener listener;

	public static void startSession(Context context, String key, boolean cache) {
		apiKey = key;
		autoCache = cache;
		// Read from the context's current configuration, and read again on each load.
		orientation = context.getResources().getConfiguration().orientation;
		// Each session gets a new random base key.
		ConfigStrings.setBaseKey(UUID.randomUUID().toString());
		AdFileStore.init(context);
		TrackingHelper.setTrackingEnabled(true);
	}

	public static void setModuleListener(AppModuleListener moduleListener) {
		listener = moduleListener;
	}

	public static void loadModule(Context context, String placementId) {
		// One load at a time per placement: a second call returns while the first loader is still
		// in inFlight.
		if (CampaignLoader.inFlight.get(placementId) != null) {
			return;
		}
		placement = placementId;
		orientation = context.getResources().getConfiguration().orientation;
		// Loads to show, not only to cache: cacheOnly and reloadFlag are both false.
		new CampaignLoader(context, placementId, new ListenerEvents()).requestRemote(false, placementId, false);
	}

	/** The orientation at the last load. */
	public static int getOrientation() {
		return orientation;
	}

	/** The session's key. */
	public static String getApiKey() {
		return apiKey;
	}

	/** Whether the session may cache ads ahead. */
	public static boolean isAutoCache() {
		return autoCache;
	}

	/** The placement last loaded. */
	public static String getPlacement() {
		return placement;
	}

	/** Passes the module's events to the listener the app gave. */
	static class ListenerEvents implements StringEventCallback {

		@Override
		public void onDisplayed(String placement) {
			// Events arriving before a listener is set are dropped.
			if (listener != null) {
				listener.onModuleLoaded(placement);
			}
		}

		@Override
		public void onClosed(String placement, boolean rewarded) {
			if (listener != null) {
				listener.onModuleClosed(placement, rewarded);
			}
		}

		@Override
		public void onCached(String placement) {
			if (listener != null) {
				listener.onModuleCached(placement);
			}
		}

		@Override
		public void onClicked(String placement) {
			if (listener != null) {
				listener.onModuleClicked(placement);
			}
		}

		@Override
		public void onFailed(String placement, String error, boolean cacheOnly) {
			if (listener != null) {
				listener.onModuleFailed(placement, error, cacheOnly);
			}
		}
	}
}
