package com.ad.admodule.ads.banner.provider;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.BannerListener2;

class AppLovinLoadListener implements d.c.d.d_2 {

    final private AppLovinBanner owner;
    private final BannerListener2 listener;

    AppLovinLoadListener(AppLovinBanner b, BannerListener2 l) {
        this.owner = b;
        this.listener = l;
    }

    /**
     * Sends no onAdViewReady. AppLovinBanner already sends it before loading starts.
     */
    @Override
    public void a(d.c.d.a_2 ad) {
        if(listener != null) {
            owner.adView.a(ad);
            listener.onAdLoaded();
        }
    }

    /**
     * The int code becomes the message, e.g. 5 gives "Error code: 5".
     */
    @Override
    public void b(int i) {
        if(listener != null) {
            listener.onAdFailed(new AdException(AdPlacement.APPLOVIN_BANNER, i));
        }
    }
}
