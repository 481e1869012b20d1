/*
 * View state with no commands, because SplashGuideView declares none, so nothing is queued or
 * replayed to attached views.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SplashGuideView$$State extends MvpViewState<SplashGuideView> implements SplashGuideView {

}
