package com.ad.admodule.ads.banner.provider;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.BannerListener2;

import util.log.Logger;

/**
 * The two methods named a differ only by their parameters: the two-argument one reports failure,
 * the one-argument one logs.
 */
class FacebookListener implements com.facebook.ads.i_2 {

    final FacebookBanner owner;
    private final BannerListener2 listener;

    FacebookListener(FacebookBanner banner, BannerListener2 bannerListener2) {
        this.owner = banner;
        this.listener = bannerListener2;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h_2 error) {
        if(listener != null) {
            listener.onAdFailed(new AdException(AdPlacement.FACEBOOK_BANNER, "Message: "+error.b()+", code: "+error.a()));
        }
    }

    /**
     * Sends the view first, then the load signal.
     */
    @Override
    public void b(com.facebook.ads.a_2 ad) {
        if(listener != null) {
            listener.onAdViewReady(owner.adView);
            listener.onAdLoaded();
        }
    }

    /**
     * Click listeners receive null here, not a view.
     */
    @Override
    public void c(com.facebook.ads.a_2 ad) {
        if(owner.clickListener != null) {
            owner.clickListener.onClick(null);
        }
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        Logger.log("facebook impression");
    }
}
