/*
 * Passes AppLovin click events to the owning banner's current click listener and supplies the
 * banner's adView as the clicked view.
 */
package com.ad.admodule.ads.banner.provider;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class AppLovinClickListener implements AppLovinAdClickListener {
    final AppLovinBanner owner;

    AppLovinClickListener(AppLovinBanner banner) {
        this.owner = banner;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // Read at click time, so a listener set after loadAd still receives clicks.
        if(owner.clickListener != null) {
            owner.clickListener.onClick(owner.adView);
        }
    }
}
