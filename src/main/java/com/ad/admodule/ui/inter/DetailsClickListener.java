/*
 * Handles a click by opening the url of the AdvertisementDetails given at construction, through
 * the fragment's openUrl. The url is read when the click happens.
 */
package com.ad.admodule.ui.inter;

import android.view.View;

import com.ad.admodule.web.krapoviy.data.AdvertisementDetails;

class DetailsClickListener implements View.OnClickListener {

	DetailsClickListener(AdSequenceFragment fragment, AdvertisementDetails details) {
		super();
		this.fragment = fragment;
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		fragment.openUrl(details.url);
	}

	final AdSequenceFragment fragment;
	final AdvertisementDetails details;
}
