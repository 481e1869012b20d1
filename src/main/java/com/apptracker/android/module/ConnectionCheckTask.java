package com.apptracker.android.module;

import app.core.AppLog;
import app.decoders.XorStringDecoderC;

/**
 * Checks whether the current loader is still active.
 * If not, reports a connection timeout unless a show was already requested.
 */
class ConnectionCheckTask implements Runnable {

	final CampaignLoader loader;

	ConnectionCheckTask(CampaignLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		AppLog.infoWithTag("", XorStringDecoderC.decode("") + loader.currentModule.isDisplayed());
		if (!loader.currentModule.isDisplayed()) {
			if (!loader.currentModule.isShowRequested()) {
				loader.currentModule.onShowFailed(loader.context, "connection timeout");
				loader.currentModule.show();
				loader.currentModule.onTrackingEvent(loader.context);
				return;
			}
			loader.currentModule.show();
		}
	}
}
