package com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium;

import com.arellomobile.mvp.MvpView;

/**
 * Declares no methods. BuyPremiumPresenter works through its router and the billing callback.
 */
public interface BuyPremiumView extends MvpView {
}
