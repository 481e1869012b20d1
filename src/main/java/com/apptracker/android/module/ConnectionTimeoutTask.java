package com.apptracker.android.module;

/**
 * Network timeout fallback for the ad loading request.
 */
class ConnectionTimeoutTask implements Runnable {

	final boolean trackFlag;
	final CampaignLoader loader;
	final boolean reloadFlag;

	ConnectionTimeoutTask(CampaignLoader loader, boolean trackFlag, boolean reloadFlag) {
		this.loader = loader;
		this.trackFlag = trackFlag;
		this.reloadFlag = reloadFlag;
	}

	@Override
	public void run() {
		loader.handleResult("connection timeout", this.trackFlag, this.reloadFlag);
	}
}
