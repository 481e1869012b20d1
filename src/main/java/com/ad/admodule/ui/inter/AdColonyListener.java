package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.adcolony.sdk.x;

class AdColonyListener extends com.adcolony.sdk.r {

	AdColonyListener(AdSequenceFragment fragment, AdData data) {
		super();
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void a(x ad) {
		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	@Override
	public void h(com.adcolony.sdk.q ad) {
		// Loading is cleared before the received ad is used. The other callback returns the ad
		// through addAd.
		fragment.setLoadingState(false);
		ad.l();
	}

	final AdSequenceFragment fragment;

	final AdData data;

}
