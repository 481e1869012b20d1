package com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide;

import d.f.a.b.a_2;

/**
 * Must implement any method later added to SplashGuideView, because it implements that interface.
 */
public class SplashGuideView$$State extends a_2<SplashGuideView> implements SplashGuideView {

}
