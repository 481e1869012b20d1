/*
 * Maps Facebook AdListener events onto BannerAdListener for one FacebookBanner, and sends clicks
 * to the owner's click listener.
 */
package com.ad.admodule.ads.banner.provider;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.BannerAdListener;

import util.log.Logger;

/**
 * onError reports failure, onLoggingImpression only logs.
 */
class FacebookListener implements com.facebook.ads.AdListener {

    final FacebookBanner owner;
    private final BannerAdListener listener;

    FacebookListener(FacebookBanner banner, BannerAdListener bannerListener) {
        this.owner = banner;
        this.listener = bannerListener;
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        if(listener != null) {
            // Both the message and the code go into the text: message "x" with code 7 gives
            // "Message: x, code: 7".
            listener.onAdFailed(new AdException(AdPlacement.FACEBOOK_BANNER, "Message: "+error.getErrorMessage()+", code: "+error.getErrorCode()));
        }
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        if(listener != null) {
            // As with AdMob and Appnext, the view is handed over only after it has loaded, and
            // then onAdLoaded is called.
            listener.onAdViewReady(owner.adView);
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        if(owner.clickListener != null) {
            // No view is passed, so the click listener receives null.
            owner.clickListener.onClick(null);
        }
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        Logger.log("facebook impression");
    }
}
