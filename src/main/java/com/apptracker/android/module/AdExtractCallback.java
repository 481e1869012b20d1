package com.apptracker.android.module;

import app.core.FileFetcher;

/**
 * Callback after a file fetch completes.
 * Clears the cached files for the placement when a file was fetched,
 * then processes the item.
 */
class AdExtractCallback implements FileFetcher.FileCallback {

	final boolean reloadFlag;
	final boolean cacheOnly;
	final CampaignLoader loader;
	final InterstitialConfig adConfig;

	AdExtractCallback(CampaignLoader loader, InterstitialConfig adConfig, boolean cacheOnly, boolean reloadFlag) {
		this.loader = loader;
		this.adConfig = adConfig;
		this.cacheOnly = cacheOnly;
		this.reloadFlag = reloadFlag;
	}

	@Override
	public void onResult(String path) {
		if (path != null) {
			if (AdFileStore.exists(AdFileStore.getBaseDir(), AdFileStore.cacheSubDir) && AdFileStore.isStorageMounted()) {
				AdFileStore.clearCacheFor(loader.context, adConfig.getPlacementKey());
			}
			loader.processItem(adConfig, cacheOnly, reloadFlag);
			return;
		}
		loader.processItem(adConfig, cacheOnly, reloadFlag);
	}
}
