/*
 * Marker view contract for the main splash screen, adding nothing to MvpView.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.main;

import com.arellomobile.mvp.MvpView;

public interface SplashMainView extends MvpView {


}
