package com.free.vpn.proxy.hotspot.presentation.mvp.splash.main;

import d.f.a.h_2;

/**
 * Declares no methods. SplashMainPresenter navigates through its router, not through view calls.
 */
public interface SplashMainView extends h_2 {


}
