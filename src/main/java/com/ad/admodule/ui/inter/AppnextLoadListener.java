/*
 * Handles a loaded Appnext interstitial for one ad. It clears loading, shows the interstitial
 * stored at construction and then calls processAd for the ad.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdLoaded;

class AppnextLoadListener implements OnAdLoaded {

	AppnextLoadListener(AdSequenceFragment fragment, Interstitial appnextAd, AdData ad) {
		super();
		this.fragment = fragment;
		this.interstitial = appnextAd;
		this.data = ad;
	}



	@Override
	public void adLoaded(String arg0) {
		fragment.setLoadingState(false);
		interstitial.showAd();

		fragment.processAd(data);
	}

	final AdSequenceFragment fragment;

	final Interstitial interstitial;
	final AdData data;

}
