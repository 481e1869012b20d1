package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;

class AdLoadListener implements d.c.d.d_2 {

	AdLoadListener(AdSequenceFragment fragment, AdData ad) {
		super();

		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void a(d.c.d.a_2 ad) {
		fragment.setLoadingState(false);
		fragment.applovinAdView.a(ad);
	}

	@Override
	public void b(int code) {
		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	final AdSequenceFragment fragment;

	final AdData data;
}
