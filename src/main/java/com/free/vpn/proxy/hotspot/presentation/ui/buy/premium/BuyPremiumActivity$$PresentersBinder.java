/*
 * Tells the MVP library how to supply and inject BuyPremiumActivity's presenter.
 * getPresenterFields returns a single field descriptor. When a presenter is needed, that
 * descriptor creates a new BuyPremiumPresenter and stores it in the activity's package-private
 * presenter field.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.buy.premium;

import com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium.BuyPremiumPresenter;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class BuyPremiumActivity$$PresentersBinder extends PresenterBinder<BuyPremiumActivity> {


	public class presenterBinder extends PresenterField<BuyPremiumActivity> {
		public presenterBinder() {
			// "presenter" matches the field name that bind() assigns.
			super("presenter", PresenterType.LOCAL, null, BuyPremiumPresenter.class);
		}

		@Override
		public void bind(BuyPremiumActivity target, MvpPresenter presenter) {
			// The cast relies on the library passing in the presenter that this field's
			// providePresenter created.
			target.presenter = (BuyPremiumPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(BuyPremiumActivity target) {
			return new BuyPremiumPresenter();
		}
	}

	public BuyPremiumActivity$$PresentersBinder() {
		super();
	}



	@Override
	public List<PresenterField<BuyPremiumActivity>> getPresenterFields() {
		List<PresenterField<BuyPremiumActivity>> delegates = new ArrayList<>(1);
		delegates.add(new presenterBinder());
		return delegates;
	}

}
