/*
 * Relays Appnext BannerListener callbacks to the module's listener and to the owning banner's
 * click listener. Each override calls the superclass first.
 */
package com.ad.admodule.ads.banner.provider;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.BannerAdListener;

class AppnextListener extends BannerListener {
    final BannerAdListener listener;
    final AppnextBanner owner;

    AppnextListener(AppnextBanner banner, BannerAdListener l) {
        super();
        this.owner = banner;
        this.listener = l;
    }

    @Override
    public void adImpression() {
        // Only the superclass behaviour runs here, and the module listener hears nothing about
        // impressions.
        super.adImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if(owner.clickListener != null) {
            // Unlike the AdMob relay, the view passed to the click listener is the banner view
            // itself.
            owner.clickListener.onClick(owner.bannerView);
        }
    }

    @Override
    public void onAdLoaded(String bannerID) {
        super.onAdLoaded(bannerID);
        if(listener != null) {
            // The view is delivered only after loading, and onAdLoaded follows it.
            listener.onAdViewReady(owner.bannerView);
            listener.onAdLoaded();
        }
    }

    @Override
    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
        if(listener != null) {
            // The exception message is Appnext's error text unchanged, with no code appended.
            listener.onAdFailed(new AdException(AdPlacement.APPNEXT_BANNER, appnextError.getErrorMessage()));
        }
    }
}
