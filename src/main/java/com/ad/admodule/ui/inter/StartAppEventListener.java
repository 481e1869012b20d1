/*
 * Shows the StartApp ad as soon as one is received. It uses the StartAppAd given at construction,
 * not the callback's argument, with a display listener that reads the fragment and data back from
 * this object. A failure hands the ad back through addAd.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppEventListener implements AdEventListener {

	StartAppEventListener(AdSequenceFragment fragment, StartAppAd ad, AdData data) {
		super();
		this.fragment = fragment;
		this.ad = ad;
		this.data = data;
	}

	@Override
	public void onFailedToReceiveAd(Ad ad) {
		fragment.addAd(data);

	}

	@Override
	public void onReceiveAd(Ad ad) {
		this.ad.showAd(new StartAppDisplayListener(this));
	}

	final AdSequenceFragment fragment;
	final StartAppAd ad;
	final AdData data;
}
