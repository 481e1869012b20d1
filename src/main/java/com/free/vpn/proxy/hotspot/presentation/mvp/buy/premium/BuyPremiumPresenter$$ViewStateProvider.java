/*
 * Gives Moxy the view state of BuyPremiumPresenter, creating a new BuyPremiumView$$State on every
 * call.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BuyPremiumPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new BuyPremiumView$$State();
	}
}
