/*
 * Marker view contract for the splash guide screen, adding nothing to MvpView.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide;

import com.arellomobile.mvp.MvpView;

public interface SplashGuideView extends MvpView {


}
