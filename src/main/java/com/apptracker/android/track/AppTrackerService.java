/*
 * Checks, each time it is started, whether the app named by the intent's campaign id is installed.
 * The result either resets that id's install count and fires the campaign URL, or increments the
 * count.
 */
package com.apptracker.android.track;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core.DeviceInfo;
import app.core.XorStringDecoderE;
import app.decoders.XorStringDecoderC;
import app.switchmap.BackgroundRequests;

/**
 * Started after a click with the campaign extras (campaign id, click time, ad name, campaign URL,
 * media URL, under the keys the module puts them). When the advertised app (the campaign id) is
 * installed, the campaign URL is fired and the install count for it reset; otherwise the count
 * grows. The service stops after each check.
 */
public class AppTrackerService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String campaignId = intent.getStringExtra(XorStringDecoderE.decode(""));
			String campaignUrl = intent.getStringExtra(XorStringDecoderC.decode(""));
			// With no campaign id, neither count is touched, and only the stop below runs.
			if (campaignId != null && DeviceInfo.isPackageInstalled(this, campaignId)) {
				DeviceInfo.resetInstall(campaignId);
				// The install count is reset even when there is no URL to fire.
				if (campaignUrl != null && campaignUrl.length() > 0) {
					BackgroundRequests.execute(new BackgroundRequests.RequestTask(), new String[] { campaignUrl });
				}
			} else if (campaignId != null) {
				DeviceInfo.incrementInstall(campaignId);
			}
		}
		// The service stops after every start, including one with a null intent.
		stopSelf(startId);
		// START_NOT_STICKY means the system does not recreate the service after killing it, so an
		// intent lost that way is not checked.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound.
		return null;
	}
}
