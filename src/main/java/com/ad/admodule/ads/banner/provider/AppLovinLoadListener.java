/*
 * Turns AppLovin load results into BannerAdListener calls for one AppLovinBanner.
 */
package com.ad.admodule.ads.banner.provider;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.BannerAdListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AppLovinLoadListener implements AppLovinAdLoadListener {

    final private AppLovinBanner owner;
    private final BannerAdListener listener;

    AppLovinLoadListener(AppLovinBanner b, BannerAdListener l) {
        this.owner = b;
        this.listener = l;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        // With no listener, the received ad is not rendered either, so the view stays empty.
        if(listener != null) {
            owner.adView.renderAd(ad);
            listener.onAdLoaded();
        }
    }

    @Override
    public void failedToReceiveAd(int i) {
        if(listener != null) {
            // AppLovin's integer code is carried as the message "Error code: " followed by the
            // value, for example "Error code: 5".
            listener.onAdFailed(new AdException(AdPlacement.APPLOVIN_BANNER, i));
        }
    }
}
