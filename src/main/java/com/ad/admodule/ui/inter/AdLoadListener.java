/*
 * Handles AppLovin load results for one ad. The loading state is cleared in both cases. A received
 * ad is shown through the fragment's applovinAdDialog, and a failure hands the AdData back through
 * addAd.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AdLoadListener implements AppLovinAdLoadListener {

	AdLoadListener(AdSequenceFragment fragment, AdData ad) {
		super();

		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		fragment.setLoadingState(false);
		fragment.applovinAdDialog.showAndRender(ad);
	}

	@Override
	public void failedToReceiveAd(int code) {
		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	final AdSequenceFragment fragment;

	final AdData data;
}
