/*
 * Supplies the view state for SplashGuidePresenter: each getViewState call builds a new, empty
 * SplashGuideView$$State, so no state object is shared between calls.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SplashGuidePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SplashGuideView$$State();
	}
}
