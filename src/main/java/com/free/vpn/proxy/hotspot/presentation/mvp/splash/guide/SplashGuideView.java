package com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide;

import d.f.a.h_2;

/**
 * Declares no methods, so SplashGuideView$$State needs no method bodies.
 */
public interface SplashGuideView extends h_2 {


}
