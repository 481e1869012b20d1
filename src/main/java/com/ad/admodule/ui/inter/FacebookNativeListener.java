package com.ad.admodule.ui.inter;

import android.view.LayoutInflater;
import android.view.View;

import app.res.ids.LayoutIds;
import com.ad.admodule.web.krapoviy.data.AdData;
import com.facebook.ads.G;

class FacebookNativeListener implements com.facebook.ads.i_2 {

	FacebookNativeListener(AdSequenceFragment fragment, AdData ad) {
		super();
		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h_2 error) {
		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	@Override
	public void b(com.facebook.ads.a_2 ad) {
		// The view may be gone when the ad arrives, and binding then would touch missing views.
		if (!fragment.isViewCreated()) {
			return;
		}

		fragment.setLoadingState(false);
		// Old content is cleared first, so only one native layout sits in the container.
		fragment.adContainer.removeAllViews();
		View innerLayout = LayoutInflater.from(fragment.getActivity()).inflate(LayoutIds.native_ad_content_facebook, null);
		fragment.adContainer.addView(innerLayout);
		fragment.bindViews(data);
		fragment.bindFacebookNative((G) ad);
		fragment.processAd(data);
	}

	@Override
	public void a(com.facebook.ads.a_2 arg0) {
	}

	@Override
	public void c(com.facebook.ads.a_2 ad) {
	}

	final AdSequenceFragment fragment;

	final AdData data;
}
