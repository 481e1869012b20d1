package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

	AdMobListener(AdSequenceFragment fragment, AdData ad) {
		super();
		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void onAdClosed() {
		fragment.finishActivity();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Loading stays on while adLoader.isLoading() is true. The ad goes to addAd only once it is false.
		fragment.setLoadingState(fragment.adLoader.isLoading());

		if (!fragment.adLoader.isLoading()) {
			fragment.addAd(data);
		}
	}

	final AdSequenceFragment fragment;

	final AdData data;
}
