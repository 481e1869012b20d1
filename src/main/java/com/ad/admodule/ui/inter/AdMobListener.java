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
	public void a() {
		fragment.finishActivity();
	}

	@Override
	public void a(int errorCode) {
		// Loading stays on while adLoader.a() is true. The ad goes to addAd only once it is false.
		fragment.setLoadingState(fragment.adLoader.a());

		if (!fragment.adLoader.a()) {
			fragment.addAd(data);
		}
	}

	final AdSequenceFragment fragment;

	final AdData data;
}
