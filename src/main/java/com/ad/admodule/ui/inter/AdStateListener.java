package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;

class AdStateListener implements d.e.a.b.AppModuleListener {

	AdStateListener(AdSequenceFragment fragment, AdData ad) {
		super();
		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void onModuleClicked(String message) {

	}

	@Override
	public void onModuleLoaded(String message) {
		// Only this callback reports the ad through processAd.
		fragment.setLoadingState(false);

		fragment.processAd(data);
	}

	@Override
	public void onModuleCached(String message) {
		fragment.setLoadingState(false);
	}

	@Override
	public void onModuleClosed(String message, boolean display) {
	}

	@Override
	public void onModuleFailed(String loadState, String show, boolean adCaching) {
		// Loading is cleared and the ad returns through addAd; adCaching is ignored.
		fragment.setLoadingState(false);

		fragment.addAd(data);
	}

	final AdSequenceFragment fragment;
	final AdData data;
}
