/*
 * Empties the fragment's ads list when the ads post gets any HTTP response, so reportAds does not
 * send those entries again. Retrofit also calls onResponse for error statuses.
 */
package com.ad.admodule.ui.inter;

import retrofit2.Call;
import retrofit2.Response;

import app.core.base.api.ApiCallback;
import com.ad.admodule.web.krapoviy.data.OfferResponse;

class ClearAdsCallback extends ApiCallback<OfferResponse> {

	ClearAdsCallback(AdFragment fragment) {
		super();

		this.fragment = fragment;
	}

	@Override
	public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
		fragment.ads.clear();
	}

	final AdFragment fragment;
}
