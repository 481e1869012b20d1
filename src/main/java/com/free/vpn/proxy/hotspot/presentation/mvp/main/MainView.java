package com.free.vpn.proxy.hotspot.presentation.mvp.main;

import com.ad.admodule.ads.AdPlacement;

import d.f.a.h_2;

/**
 * MainView$$State implements this interface, so each method added here needs a matching override
 * there.
 */
public interface MainView extends h_2 {
    void onPremiumChanged(boolean isPremium);

    void onShowBanner(AdPlacement adPlacement, String placementId);

    void initScreen(boolean isPremium);

    void showLogin();

    void showProfile();

    void showRateDialog();

    void startCheckingService();

    void stopCheckingService();
}
