package com.free.vpn.proxy.hotspot.presentation.mvp.main.share;

import d.f.a.h_2;

/**
 * ShareView$$State implements this, so each method added needs an override there.
 */
public interface ShareView extends h_2 {
    void openAppFbPage(String url);

    void sendInviteBroadcast();

    void openAppMarketPage();
}
