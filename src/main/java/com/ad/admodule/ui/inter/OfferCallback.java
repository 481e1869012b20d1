/*
 * Acts as the response callback for offer posts. It keeps the fragment but adds no handling beyond
 * ApiCallback.
 */
package com.ad.admodule.ui.inter;

import app.core.base.api.ApiCallback;
import com.ad.admodule.web.krapoviy.data.OfferResponse;

class OfferCallback extends ApiCallback<OfferResponse> {

	OfferCallback(AdFragment fragment) {
		super();

		this.fragment = fragment;
	}

	final AdFragment fragment;
}
