/*
 * Loads one ad placement through a chain of asynchronous steps. requestRemote records the loader
 * in the static inFlight map and sends the device info to the ad server, whose answer goes to
 * AdResponseCallback. tryFirstItem takes the first of pendingItems and may fetch its resource
 * file, processItem fetches the campaign's HTML resources, dispatch either passes a media campaign
 * to VideoAdController or saves it, and handleResult builds the module that shows it. currentItem,
 * set in processItem, carries the campaign through the later steps, and the static downloadCount
 * is shared by every loader in the process. Failures end in notifyResult, which logs them and
 * calls onFailed.
 */
package com.apptracker.android.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.track.AppTracker;
import com.free.vpn.proxy.hotspot.BuildConfig;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.StringEventCallback;
import app.callback.ToggleCallback;
import app.core.AppLog;
import app.core.DeviceInfo;
import app.core.FileFetcher;
import app.core.UrlTriple;
import app.switchmap.BackgroundRequests;

/**
 * Loads one placement: asks the ad server for its campaigns, parses them, fetches the first
 * one's files into the cache, then shows it in its module, or tells the callback why not.
 */
public class CampaignLoader implements ToggleCallback {

	/** Loaders waiting for the ad server's answer, by placement. */
	public static final HashMap<String, CampaignLoader> inFlight = new HashMap<String, CampaignLoader>();

	/** Files of the current campaign still downloading. */
	static int downloadCount;

	/** How long a shown module has to display its ad. */
	private static final long DISPLAY_TIMEOUT_MS = 15000L;

	/**
	 * handleResult compares results with equals against this text, so any other string is treated
	 * as an error message and passed on to the callback.
	 */
	private static final String DOWNLOAD_OK = "ad download ok";

	final Context context;
	final String trackingId;
	final StringEventCallback callback;
	List<InterstitialConfig> pendingItems;
	BaseAdModule currentModule;
	private InterstitialConfig currentItem;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public CampaignLoader(Context context, String trackingId, StringEventCallback callback) {
		this.context = context;
		this.trackingId = trackingId;
		this.callback = callback;
	}

	/** Asks the ad server for the placement's campaigns, with the device info. */
	public void requestRemote(boolean cacheOnly, String placement, boolean reloadFlag) {
		// Registered before the request goes out, so AppTracker.loadModule returns early for this
		// placement while the entry is present.
		inFlight.put(placement, this);
		JSONObject info;
		try {
			info = DeviceInfo.collectDeviceInfo(context, placement);
		} catch (RuntimeException e) {
			// A failure to collect the device info does not stop the request: it goes out with an
			// empty object, sent as "{}".
			AppLog.logException("", e);
			info = new JSONObject();
		}
		// The Uri builder encodes each query value. String.valueOf turns a null key, as before any
		// session has started, into the text "null".
		String url = Uri.parse(BuildConfig.AD_SERVER_URL + "campaigns").buildUpon()
				.appendQueryParameter("placement", placement)
				.appendQueryParameter("key", String.valueOf(AppTracker.getApiKey()))
				.appendQueryParameter("info", info.toString())
				.build().toString();
		BackgroundRequests.RequestTask task = new BackgroundRequests.RequestTask();
		// cacheOnly and reloadFlag travel with the callback and are handed on to every later step.
		task.setCallback(new AdResponseCallback(this, cacheOnly, reloadFlag));
		BackgroundRequests.execute(task, new String[] { url });
	}

	/** The campaigns of an answer; null when it holds no campaign list. */
	List<InterstitialConfig> parseItemList(JSONObject response) {
		// optJSONArray gives null both when the key is absent and when its value is not an array,
		// and both cases return null here.
		JSONArray items = response.optJSONArray("campaigns");
		if (items == null) {
			return null;
		}
		List<InterstitialConfig> configs = new ArrayList<InterstitialConfig>();
		for (int i = 0; i < items.length(); i++) {
			// Entries that InterstitialConfig.parse returns null for are skipped, so three entries
			// with one rejected give a list of two. An empty array gives an empty list, not null.
			InterstitialConfig config = InterstitialConfig.parse(items.optJSONObject(i));
			if (config != null) {
				configs.add(config);
			}
		}
		return configs;
	}

	/** Takes the first campaign, fetching its resource file first when it names one. */
	void tryFirstItem(boolean cacheOnly, boolean reloadFlag) {
		// pendingItems must hold at least one campaign: remove(0) throws IndexOutOfBoundsException
		// on an empty list. The campaign is consumed, so a later call takes the next one.
		InterstitialConfig config = pendingItems.remove(0);
		String resourceUrl = config.getResourceUrl();
		// An empty URL is handled like a missing one.
		if (resourceUrl != null && resourceUrl.length() > 0) {
			// The file is stored under the URL's last path segment, so a resource URL ending in
			// "/a/b.zip" is saved as "b.zip" in the base directory.
			FileFetcher.getInstance().download(resourceUrl, AdFileStore.getBaseDir(), Uri.parse(resourceUrl).getLastPathSegment(),
					new AdExtractCallback(this, config, cacheOnly, reloadFlag));
		} else {
			processItem(config, cacheOnly, reloadFlag);
		}
	}

	/** Downloads the campaign's HTML resources into the placement's directory, then goes on. */
	void processItem(InterstitialConfig config, boolean cacheOnly, boolean reloadFlag) {
		// dispatch and handleResult read currentItem, so this method must run before them for each
		// campaign.
		currentItem = config;
		List<UrlTriple<URL, String, String>> resources = config.getHtmlResourceUrls();
		// With no HTML resources there is nothing to download, and the campaign goes straight on
		// to dispatch.
		if (resources == null || resources.isEmpty()) {
			dispatch(cacheOnly, reloadFlag);
			return;
		}
		// Each placement gets its own directory, named after trackingId, under the ad store's base
		// directory.
		File cacheDir = new File(AdFileStore.getBaseDir(), trackingId);
		// Set to the number of downloads about to start, for example 3 for three resources, before
		// any of them begins. A new campaign overwrites the value for every loader.
		downloadCount = resources.size();
		for (UrlTriple<URL, String, String> resource : resources) {
			// Each download takes its URL from first and its file name from third. second goes
			// only to the callback.
			FileFetcher.getInstance().download(resource.first.toString(), cacheDir.getAbsolutePath(), resource.third,
					new ArchiveExtractCallback(this, cacheDir, resource.second, cacheOnly, reloadFlag));
		}
	}

	/** Caches the media of a video campaign, or saves an HTML one, then goes on. */
	void dispatch(boolean cacheOnly, boolean reloadFlag) {
		// Only a campaign that has media and a non-zero cache id goes to the video path. A media
		// campaign with cache id 0 is saved like an HTML one.
		if (currentItem.isHasMedia() && currentItem.getCacheId() != 0) {
			VideoAdController.downloadAd(currentItem, trackingId, this, cacheOnly, reloadFlag);
			return;
		}
		AdFileStore.saveAd(AdFileStore.getAdPath(trackingId, currentItem, ""), currentItem);
		// Reaching this line counts as a good download, so DOWNLOAD_OK is passed on.
		handleResult(DOWNLOAD_OK, cacheOnly, reloadFlag);
	}

	/** On a good download shows the campaign in its module (unless only caching), else fails. */
	void handleResult(String result, boolean cacheOnly, boolean reloadFlag) {
		if (!DOWNLOAD_OK.equals(result)) {
			notifyResult(callback, trackingId, result, cacheOnly, reloadFlag);
			return;
		}
		// Runs for every good download. The last argument is false when only caching.
		BaseAdModule.recordStart(callback, trackingId, !cacheOnly);
		// When only caching, the campaign stays on disk and no module is built.
		if (cacheOnly) {
			return;
		}
		// The module type follows isHasMedia: a video controller for media campaigns, a web module
		// for all others.
		currentModule = currentItem.isHasMedia() ? new VideoAdController(context, this) : new AppWebModule(context, this);
		currentModule.loadAd(callback);
		currentModule.initialize(context, trackingId, currentItem);
		// The check runs on the main looper 15000 ms later. onToggle(false) removes it before
		// then.
		handler.postDelayed(new ConnectionCheckTask(this), DISPLAY_TIMEOUT_MS);
	}

	/**
	 * Static, so it can report a failure without a loader. With a null callback the error is only
	 * logged.
	 */
	static void notifyResult(StringEventCallback callback, String placement, String error, boolean cacheOnly, boolean reloadFlag) {
		AppLog.errorWithTag("", placement + ": " + error);
		if (callback != null) {
			callback.onFailed(placement, error, cacheOnly);
		}
	}

	/** The bodies come plain: the first is handed back as it is, or null when there is none. */
	static String decodeFirst(ArrayList<String> list, String key) {
		// Only the first body counts: ["a", "b"] gives "a", and an empty list gives null.
		return list.isEmpty() ? null : list.get(0);
	}

	/** Every string held in the object's arrays. */
	static List<String> parseUrls(Context context, JSONObject object) {
		List<String> urls = new ArrayList<String>();
		// Values that are not arrays are skipped. The results follow the JSONObject's key order,
		// which is not the insertion order.
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			JSONArray array = object.optJSONArray(keys.next());
			if (array != null) {
				urls.addAll(InterstitialConfig.parseStringArray(array));
			}
		}
		return urls;
	}

	/**
	 * A null context or URL does nothing.
	 */
	static void openUrl(Context context, String url) {
		if (context == null || url == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK. Without it, startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			AppLog.logException("", e);
		}
	}

	@Override
	public void onToggle(boolean showing) {
		AppLog.debugChunked("", trackingId + " showing: " + showing);
		if (!showing) {
			// Passing null removes every pending post on this handler, which includes the display
			// check armed in handleResult.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onDisplayed(String message, boolean initialized, boolean failed) {
		AppLog.debugChunked("", trackingId + " displayed " + message);
	}
}
