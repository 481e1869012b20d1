/*
 * Handles a loaded AdMob native content ad. The loading indicator follows adLoader.isLoading().
 * The one-element array lets a loaded flag be shared and changed by reference, so only the first
 * content ad is bound and processed.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.google.android.gms.ads.formats.NativeContentAd;

class AdMobContentListener implements NativeContentAd.OnContentAdLoadedListener {

	AdMobContentListener(AdSequenceFragment fragment, boolean[] loaded, AdData ad) {
		super();
		this.fragment = fragment;
		this.loaded = loaded;
		this.data = ad;
	}

	@Override
	public void onContentAdLoaded(NativeContentAd ad) {
		fragment.setLoadingState(fragment.adLoader.isLoading());

		if (!loaded[0]) {
			loaded[0] = true;
			fragment.bindAdmobNativeContent(data, ad);
			fragment.processAd(data);
		}
	}

	final AdSequenceFragment fragment;

	final boolean[] loaded;

	final AdData data;

}
