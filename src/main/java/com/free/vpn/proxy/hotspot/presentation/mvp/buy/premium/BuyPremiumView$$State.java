/*
 * Moxy view state for BuyPremiumView; that view declares no methods, so no commands are kept.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class BuyPremiumView$$State extends MvpViewState<BuyPremiumView> implements BuyPremiumView {

}
