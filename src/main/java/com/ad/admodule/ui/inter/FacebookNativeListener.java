/*
 * Loads a Facebook native ad into the fragment. An error clears loading and hands the ad back
 * through addAd. A successful load does nothing if the view is gone. Otherwise it replaces the ad
 * container's contents with the Facebook layout, binds the ad data and the native ad, then
 * processes the ad.
 */
package com.ad.admodule.ui.inter;

import android.view.LayoutInflater;
import android.view.View;

import app.res.ids.LayoutIds;
import com.ad.admodule.web.krapoviy.data.AdData;
import com.facebook.ads.NativeAd;

class FacebookNativeListener implements com.facebook.ads.AdListener {

	FacebookNativeListener(AdSequenceFragment fragment, AdData ad) {
		super();
		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad) {
		if (!fragment.isViewCreated()) {
			return;
		}

		fragment.setLoadingState(false);
		// Removes the old views first so that only one inflated layout sits in the container.
		fragment.adContainer.removeAllViews();
		// Inflates the layout without a parent. addView then attaches it with the container's
		// default layout params.
		View innerLayout = LayoutInflater.from(fragment.getActivity()).inflate(LayoutIds.native_ad_content_facebook, null);
		fragment.adContainer.addView(innerLayout);
		fragment.bindViews(data);
		// The cast assumes that the ad this listener receives is a NativeAd.
		fragment.bindFacebookNative((NativeAd) ad);
		fragment.processAd(data);
	}

	@Override
	public void onLoggingImpression(com.facebook.ads.Ad ad) {
	}

	@Override
	public void onAdClicked(com.facebook.ads.Ad ad) {
	}

	final AdSequenceFragment fragment;

	final AdData data;
}
