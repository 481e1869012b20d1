/*
 * Gives Moxy the view state of SplashMainPresenter, creating a new SplashMainView$$State on every
 * call.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SplashMainPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SplashMainView$$State();
	}
}
