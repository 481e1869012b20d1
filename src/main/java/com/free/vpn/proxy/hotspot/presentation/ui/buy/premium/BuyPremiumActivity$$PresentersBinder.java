package com.free.vpn.proxy.hotspot.presentation.ui.buy.premium;

import com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium.BuyPremiumPresenter;

import d.f.a.a.a_2;
import d.f.a.a.b_2;
import d.f.a.f_2;
import d.f.a.i_2;

import java.util.ArrayList;
import java.util.List;

public class BuyPremiumActivity$$PresentersBinder extends i_2<BuyPremiumActivity> {


	public class presenterBinder extends a_2<BuyPremiumActivity> {
		public presenterBinder() {
			// "presenter" matches the field name that a() assigns.
			super("presenter", b_2.LOCAL, null, BuyPremiumPresenter.class);
		}

		@Override
		public void a(BuyPremiumActivity target, f_2 presenter) {
			target.presenter = (BuyPremiumPresenter) presenter;
		}

		@Override
		public f_2<?> b(BuyPremiumActivity target) {
			return new BuyPremiumPresenter();
		}
	}

	public BuyPremiumActivity$$PresentersBinder() {
		super();
	}



	@Override
	public List<a_2<BuyPremiumActivity>> a() {
		List<a_2<BuyPremiumActivity>> delegates = new ArrayList<>(1);
		delegates.add(new presenterBinder());
		return delegates;
	}

}
