/*
 * When run, reports a connection timeout through the loader's handleResult, passing on the
 * cacheOnly and reloadFlag it was built with.
 */
package com.apptracker.android.module;

/**
 * Network timeout fallback for the ad loading request.
 */
class ConnectionTimeoutTask implements Runnable {

	final boolean cacheOnly;
	final CampaignLoader loader;
	final boolean reloadFlag;

	ConnectionTimeoutTask(CampaignLoader loader, boolean cacheOnly, boolean reloadFlag) {
		this.loader = loader;
		this.cacheOnly = cacheOnly;
		this.reloadFlag = reloadFlag;
	}

	@Override
	public void run() {
		loader.handleResult("connection timeout", this.cacheOnly, this.reloadFlag);
	}
}
