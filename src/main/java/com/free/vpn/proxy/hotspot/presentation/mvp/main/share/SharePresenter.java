/*
 * Forwards each share action straight to the view: a fixed page url for openAppFbPage, and calls
 * without arguments for the invite and the market page.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.share;

import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;

public class SharePresenter extends BasePresenter<ShareView> {

    public void openFbPage() {
        getView().openAppFbPage("https://www.facebook.com/example.app.page");
    }

    public void sendInvite() {
        getView().sendInviteBroadcast();
    }

    public void openMarketPage() {
        getView().openAppMarketPage();
    }
}
