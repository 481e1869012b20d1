/*
 * Handles an AdColony interstitial request for one ad in the sequence. The fragment's loading
 * state is cleared whether or not the request is filled. A filled ad is shown at once, and an
 * unfilled request hands the AdData back through addAd.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.adcolony.sdk.AdColonyZone;

class AdColonyListener extends com.adcolony.sdk.AdColonyInterstitialListener {

	AdColonyListener(AdSequenceFragment fragment, AdData data) {
		super();
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void onRequestNotFilled(AdColonyZone zone) {
		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	@Override
	public void onRequestFilled(com.adcolony.sdk.AdColonyInterstitial ad) {
		fragment.setLoadingState(false);
		ad.show();
	}

	final AdSequenceFragment fragment;

	final AdData data;

}
