/*
 * Drives an AdMob interstitial for one ad. A load failure clears loading and hands the AdData back
 * through addAd. A successful load shows the interstitial and then calls processAd. Closing the
 * interstitial finishes the host activity.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class AdMobInterstitialListener extends AdListener {

	AdMobInterstitialListener(AdSequenceFragment fragment, AdData ad, InterstitialAd interstitial) {
		super();
		this.fragment = fragment;
		this.data = ad;
		this.interstitial = interstitial;
	}

	@Override
	public void onAdClosed() {
		fragment.finishActivity();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	@Override
	public void onAdLoaded() {
		// Without a view, onAdLoaded leaves the interstitial untouched and the ad unprocessed.
		if (!fragment.isViewCreated()) {
			return;
		}

		interstitial.show();
		fragment.processAd(data);
	}

	final AdSequenceFragment fragment;

	final AdData data;

	final InterstitialAd interstitial;
}
