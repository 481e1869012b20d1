package com.ad.admodule.ads.banner.provider;

/**
 * Passes the owner's adView to the click listener. The AdMob and Facebook wrappers pass null
 * instead.
 */
class AppLovinClickListener implements d.c.d.b_2 {
    final AppLovinBanner owner;

    AppLovinClickListener(AppLovinBanner banner) {
        this.owner = banner;
    }

    @Override
    public void a(d.c.d.a_2 ad) {
        if(owner.clickListener != null) {
            owner.clickListener.onClick(owner.adView);
        }
    }
}
