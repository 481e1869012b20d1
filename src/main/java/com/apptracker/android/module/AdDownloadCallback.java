/*
 * Receives the downloaded ad HTML for one placement and first drops any in-memory cache entry
 * keyed by placement and cache id. On success it stores the HTML on the config, writes the config
 * to disk and tells the loader the download succeeded. A null result is logged and reported to the
 * loader as a data error instead, and cacheOnly and reloadFlag are passed through unchanged.
 */
package com.apptracker.android.module;

import app.AdCampaign;
import app.core.AppLog;
import app.core.CrashReporter;
import app.core.FileFetcher;

/**
 * Callback fired when an ad HTML download completes.
 * Saves the ad config and reports the result to CampaignLoader.handleResult.
 */
final class AdDownloadCallback implements FileFetcher.FileCallback {

	final String placement;
	final InterstitialConfig adConfig;
	final CampaignLoader loader;
	final boolean cacheOnly;
	final boolean reloadFlag;

	AdDownloadCallback(String placement, InterstitialConfig adConfig, CampaignLoader loader, boolean cacheOnly, boolean reloadFlag) {
		this.placement = placement;
		this.adConfig = adConfig;
		this.loader = loader;
		this.cacheOnly = cacheOnly;
		this.reloadFlag = reloadFlag;
	}

	@Override
	public void onResult(String str) {
		// The stale entry is removed before the null check, so it goes away even when the download
		// failed.
		if (VideoAdController.adCache.get(this.placement + AdCampaign.decode("") + this.adConfig.getCacheId()) != null) {
			VideoAdController.adCache.remove(this.placement + CrashReporter.decode("") + this.adConfig.getCacheId());
		}
		if (str == null) {
			AppLog.errorWithTag("", AdCampaign.decode(""));
			if (this.loader != null) {
				this.loader.handleResult("data error", this.cacheOnly, this.reloadFlag);
				return;
			}
			return;
		}
		this.adConfig.setHtml(str);
		AdFileStore.saveAd(AdFileStore.getAdPath(this.placement, this.adConfig, ""), this.adConfig);
		if (this.loader != null) {
			this.loader.handleResult("ad download ok", this.cacheOnly, this.reloadFlag);
		}
	}
}
