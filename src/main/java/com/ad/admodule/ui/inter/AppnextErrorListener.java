/*
 * On an Appnext error, logs the message through Timber, clears the loading state and hands the ad
 * back to the fragment through addAd.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.appnext.core.callbacks.OnAdError;

import timber.log.Timber;

class AppnextErrorListener implements OnAdError {

	AppnextErrorListener(AdSequenceFragment fragment, AdData ad) {
		super();
		this.fragment = fragment;
		this.data = ad;
	}



	@Override
	public void adError(String string) {
		Timber.e(string);

		fragment.setLoadingState(false);
		fragment.addAd(data);
	}

	final AdSequenceFragment fragment;
	final AdData data;

}
