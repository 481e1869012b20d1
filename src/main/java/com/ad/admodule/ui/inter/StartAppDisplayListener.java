/*
 * Handles display events for a StartApp ad and reaches the fragment and AdData through the parent
 * event listener. A displayed ad is processed. Whether the ad is hidden or never displayed, the
 * host activity finishes.
 */
package com.ad.admodule.ui.inter;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppDisplayListener implements AdDisplayListener {

	StartAppDisplayListener(StartAppEventListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void adClicked(Ad ad) {

	}

	@Override
	public void adDisplayed(Ad ad) {
		parent.fragment.processAd(parent.data);
	}

	@Override
	public void adHidden(Ad ad) {
		parent.fragment.finishActivity();
	}

	@Override
	public void adNotDisplayed(Ad ad) {
		parent.fragment.finishActivity();
	}

	final StartAppEventListener parent;

}
