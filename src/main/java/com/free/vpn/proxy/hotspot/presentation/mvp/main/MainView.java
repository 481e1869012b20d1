/*
 * Lists the calls the presenter makes on the main screen: premium state, banners, login and
 * profile, the rate dialog and service checking.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main;

import com.ad.admodule.ads.AdPlacement;

import com.arellomobile.mvp.MvpView;

public interface MainView extends MvpView {
    void onPremiumChanged(boolean isPremium);

    void onShowBanner(AdPlacement adPlacement, String placementId);

    void initScreen(boolean isPremium);

    void showLogin();

    void showProfile();

    void showRateDialog();

    void startCheckingService();

    void stopCheckingService();
}
