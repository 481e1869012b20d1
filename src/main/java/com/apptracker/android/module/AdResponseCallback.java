/*
 * Turns the list from the ad request into the loader's queue of pending items, then either starts
 * loading the first item or reports one outcome string to the loader's listener. Session and event
 * counters in DeviceInfo are bumped on failures and reset on success. The loader's in-flight entry
 * for its tracking id is cleared at the end, whatever the outcome.
 */
package com.apptracker.android.module;

import app.callback.ListResultCallback;
import app.core.AppLog;
import app.core.DeviceInfo;
import app.decoders.XorStringDecoderC;
import app.decoders2.XorStringDecoderD;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Callback for the initial ad-load response.
 * Parses ad entries, reports failures to the listener,
 * and attempts to load the first item.
 */
class AdResponseCallback implements ListResultCallback {

	final boolean cacheOnly;
	final boolean reloadFlag;
	final CampaignLoader loader;

	AdResponseCallback(CampaignLoader loader, boolean cacheOnly, boolean reloadFlag) {
		this.loader = loader;
		this.cacheOnly = cacheOnly;
		this.reloadFlag = reloadFlag;
	}

	@Override
	public void onListLoaded(ArrayList<String> list) {
		if (list != null) {
			// A null decode reports no fill without touching the session counter, unlike an empty
			// decoded string, which also increments it.
			String decrypted = CampaignLoader.decodeFirst(list, loader.trackingId);
			if (decrypted == null) {
				CampaignLoader.notifyResult(loader.callback, loader.trackingId, "no fill", cacheOnly, reloadFlag);
			} else if (decrypted.length() > 0) {
				try {
					loader.pendingItems = loader.parseItemList(new JSONObject(decrypted));
					if (loader.pendingItems == null) {
						DeviceInfo.incrementSession(loader.trackingId);
						CampaignLoader.notifyResult(loader.callback, loader.trackingId, "no fill", cacheOnly, reloadFlag);
					} else if (loader.pendingItems.size() == 0) {
						CampaignLoader.notifyResult(loader.callback, loader.trackingId, "no fill", cacheOnly, reloadFlag);
					} else {
						DeviceInfo.resetSession(loader.trackingId);
						loader.tryFirstItem(cacheOnly, reloadFlag);
					}
				} catch (Exception e) {
					DeviceInfo.incrementSession(loader.trackingId);
					AppLog.errorWithTag("", XorStringDecoderC.decode("") + e.getMessage());
					AppLog.logException("", e);
					CampaignLoader.notifyResult(loader.callback, loader.trackingId, "data error", cacheOnly, reloadFlag);
				}
			} else {
				DeviceInfo.incrementSession(loader.trackingId);
				AppLog.errorWithTag("", XorStringDecoderD.decode(""));
				CampaignLoader.notifyResult(loader.callback, loader.trackingId, "no fill", cacheOnly, reloadFlag);
			}
		} else {
			DeviceInfo.incrementEvent(loader.trackingId);
			AppLog.errorWithTag("", XorStringDecoderC.decode(""));
			AppLog.error(XorStringDecoderD.decode(""));
			CampaignLoader.notifyResult(loader.callback, loader.trackingId, "network unavailable", cacheOnly, reloadFlag);
		}
		// Runs after every branch, including the catch path, so the tracking id's in-flight entry
		// is removed once this response is handled.
		if (CampaignLoader.inFlight.get(loader.trackingId) != null) {
			CampaignLoader.inFlight.remove(loader.trackingId);
		}
	}
}
