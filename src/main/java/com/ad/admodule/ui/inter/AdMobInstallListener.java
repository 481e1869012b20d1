package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AdMobInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

	AdMobInstallListener(AdSequenceFragment fragment, boolean[] loaded, AdData ad) {
		super();
		this.fragment = fragment;
		this.loaded = loaded;
		this.data = ad;
	}

	@Override
	public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
		fragment.setLoadingState(fragment.adLoader.isLoading());
		// Install ads are never bound. The ad goes to addAd only when adLoader.isLoading() is false and
		// loaded[0] is unset.
		if (!fragment.adLoader.isLoading() && !loaded[0]) {
			fragment.addAd(data);
		}
	}

	final AdSequenceFragment fragment;

	final boolean[] loaded;

	final AdData data;

}
