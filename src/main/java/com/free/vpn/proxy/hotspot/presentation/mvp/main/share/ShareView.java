/*
 * The three share actions a view must carry out, one of which takes a page url.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.share;

import com.arellomobile.mvp.MvpView;

public interface ShareView extends MvpView {
    void openAppFbPage(String url);

    void sendInviteBroadcast();

    void openAppMarketPage();
}
