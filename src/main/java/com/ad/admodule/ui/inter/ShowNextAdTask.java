/*
 * Each run uses up one retry. With index 3, nextIndex is 2, so the Default location is shown if
 * cached, or the task is rescheduled with 2. With index 1, nextIndex is 0, so the ad returns
 * through addAd.
 */
package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;

// Waits for a cached Chartboost interstitial; gives up once the retries are used.
class ShowNextAdTask implements Runnable {

	ShowNextAdTask(AdSequenceFragment fragment, int position, AdData ad) {
		super();
		this.index = position;
		this.fragment = fragment;
		this.data = ad;
	}

	@Override
	public void run() {
		int nextIndex = index - 1;
		if (nextIndex > 0) {
			boolean chartboostLoaded = com.chartboost.sdk.Chartboost.hasInterstitial("Default");
			if (chartboostLoaded) {
				com.chartboost.sdk.Chartboost.showInterstitial("Default");
			} else {
				fragment.scheduleDelayedAction(data, nextIndex);
			}
		} else {
			fragment.addAd(data);
		}
	}

	final int index;
	final AdSequenceFragment fragment;
	final AdData data;
}
