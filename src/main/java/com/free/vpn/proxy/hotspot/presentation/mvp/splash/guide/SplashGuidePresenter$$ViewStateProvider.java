package com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide;

import d.f.a.b.a_2;
import d.f.a.h_2;
import d.f.a.l;

public class SplashGuidePresenter$$ViewStateProvider extends l {
	@Override
	public a_2<? extends h_2> a() {
		// Builds a new SplashGuideView$$State on every call, so no instance is shared.
		return new SplashGuideView$$State();
	}
}
