/*
 * Acts as the Chartboost delegate for one ad. A failed interstitial load returns the AdData
 * through addAd without changing the loading state. Dismissing or closing the interstitial
 * finishes the host activity.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;

class ChartboostListener extends com.chartboost.sdk.ChartboostDelegate {

	ChartboostListener(AdSequenceFragment fragment, AdData data) {
		super();
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void didFailToLoadInterstitial(String location, com.chartboost.sdk.Model.CBError.CBImpressionError error) {
		fragment.addAd(data);
	}

	@Override
	public void didDismissInterstitial(String location) {
		fragment.finishActivity();
	}

	@Override
	public void didCloseInterstitial(String location) {
		// Both the close and dismiss events finish the activity, so the screen ends whichever of
		// the two Chartboost reports.
		fragment.finishActivity();
	}

	final AdSequenceFragment fragment;
	final AdData data;
}
