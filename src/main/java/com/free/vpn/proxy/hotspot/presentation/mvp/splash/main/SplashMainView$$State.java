/*
 * Moxy view state for SplashMainView; with no view methods it keeps no commands.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.main;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SplashMainView$$State extends MvpViewState<SplashMainView> implements SplashMainView {

}
