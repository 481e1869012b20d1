/*
 * Adapts Google Mobile Ads AdListener callbacks to the module's BannerAdListener for one
 * AdMobBanner. Load results go to the listener fixed at construction. The owner's click listener
 * is looked up afresh on each click. Impression, open and close events only reach the log after
 * the superclass runs.
 */
package com.ad.admodule.ads.banner.provider;

import com.google.android.gms.ads.AdListener;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.BannerAdListener;

import util.log.Logger;

/**
 * Forwards callbacks to a BannerAdListener. A null listener drops load and failure events, but
 * clicks still reach owner.clickListener.
 */
class AdMobListener extends AdListener {

    final BannerAdListener listener;
    final AdMobBanner owner;

    AdMobListener(AdMobBanner banner, BannerAdListener bannerListener) {
        owner = banner;
        listener = bannerListener;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if(listener != null) {
            // The integer code becomes the exception text, so code 3 gives "Error code: 3".
            listener.onAdFailed(new AdException(AdPlacement.ADMOB_BANNER, errorCode));
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.log("admob impression");
    }

    @Override
    public void onAdLoaded() {
        if(listener != null) {
            // onAdViewReady comes before onAdLoaded, handing over the view created in
            // AdMobBanner.loadAd only once an ad has arrived.
            listener.onAdViewReady(owner.adView);
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.log("admob ad opened");
    }

    @Override
    public void onAdClicked() {
        if(owner.clickListener != null) {
            // No view is passed, so click handlers must accept a null argument.
            owner.clickListener.onClick(null);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.log("admob ad closed");
    }
}
