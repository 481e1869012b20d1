/*
 * Reacts to module events for one ad. A load, a cache or a failure each clears the loading state.
 * A load processes the ad and a failure returns it through addAd, while click and close events do
 * nothing.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;

class AdStateListener implements d.e.a.b.AppModuleListener {

	AdStateListener(AdSequenceFragment fragment, AdData ad) {
		super();
		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void onModuleClicked(String placement) {

	}

	@Override
	public void onModuleLoaded(String placement) {
		fragment.setLoadingState(false);

		fragment.processAd(data);
	}

	@Override
	public void onModuleCached(String placement) {
		// Caching only clears loading. The ad is not processed until onModuleLoaded arrives.
		fragment.setLoadingState(false);
	}

	@Override
	public void onModuleClosed(String placement, boolean rewarded) {
	}

	@Override
	public void onModuleFailed(String placement, String error, boolean cacheOnly) {
		// Loading is cleared and the ad returns through addAd; cacheOnly is ignored.
		fragment.setLoadingState(false);

		fragment.addAd(data);
	}

	final AdSequenceFragment fragment;
	final AdData data;
}
