package com.ad.admodule.ui.inter;

import com.ad.admodule.web.krapoviy.data.AdData;

class ChartboostListener extends com.chartboost.sdk.c_2 {

	ChartboostListener(AdSequenceFragment fragment, AdData data) {
		super();
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void a(String location, com.chartboost.sdk.b.b_2.b_3 error) {
		fragment.addAd(data);
	}

	@Override
	public void e(String location) {
		fragment.finishActivity();
	}

	@Override
	public void j(String location) {
		fragment.finishActivity();
	}

	final AdSequenceFragment fragment;
	final AdData data;
}
