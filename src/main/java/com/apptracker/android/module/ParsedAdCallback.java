/*
 * Reads a stored ad response from the delivered list, extracts tracking URLs from it and sends
 * them in one background request. When that request completes, UrlListCallback triggers the
 * loader's remote request. Every path ends in requestRemote with the same three values: directly
 * when the list is null, the decoded text is null or empty, no URLs are found or parsing throws,
 * and otherwise after the URLs are sent.
 */
package com.apptracker.android.module;

import app.callback.ListResultCallback;
import app.switchmap.BackgroundRequests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Callback for cached ad response parsing.
 * Extracts tracking URLs from the stored JSON, and either
 * dispatches them or falls through to a remote fetch.
 */
class ParsedAdCallback implements ListResultCallback {

	final CampaignLoader loader;
	final String placement;
	final boolean cacheEnabled;
	final boolean retryOnFail;
	final String lookupKey;

	ParsedAdCallback(CampaignLoader loader, String key, boolean enableCache, String placement, boolean retry) {
		this.loader = loader;
		this.lookupKey = key;
		this.cacheEnabled = enableCache;
		this.placement = placement;
		this.retryOnFail = retry;
	}

	@Override
	public void onListLoaded(ArrayList<String> list) {
		if (list != null) {
			String decrypted = CampaignLoader.decodeFirst(list, this.lookupKey);
			if (decrypted == null || decrypted.length() == 0) {
				loader.requestRemote(this.cacheEnabled, this.placement, this.retryOnFail);
				return;
			} else if (decrypted.length() > 0) {
				try {
					JSONObject jSONObject = new JSONObject(decrypted);
					List<String> urls = CampaignLoader.parseUrls(loader.context, jSONObject);
					// An empty URL list is treated like a missing one and goes straight to the
					// remote request.
					if (urls != null && urls.size() > 0) {
						BackgroundRequests.RequestTask actionTask = new BackgroundRequests.RequestTask();
						actionTask.setCallback(new UrlListCallback(this));
						BackgroundRequests.execute(actionTask, urls.toArray(new String[0]));
						return;
					}
					loader.requestRemote(this.cacheEnabled, this.placement, this.retryOnFail);
					return;
				} catch (Exception e) {
					loader.requestRemote(this.cacheEnabled, this.placement, this.retryOnFail);
				}
				return;
			}
		}
		loader.requestRemote(this.cacheEnabled, this.placement, this.retryOnFail);
	}
}
