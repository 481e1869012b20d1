/*
 * Wraps a Facebook Audience Network AdView as a BannerAd. loadAd creates a BANNER_HEIGHT_50 view
 * for the stored placement id and attaches a FacebookListener. That listener reads the
 * package-visible adView and clickListener fields back from this object.
 */
package com.ad.admodule.ads.banner.provider;

import android.content.Context;
import android.view.View.OnClickListener;

import com.facebook.ads.AdView;

import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerAdListener;

public class FacebookBanner implements BannerAd<AdView> {

    private Context context;
    AdView adView;
    OnClickListener clickListener;
    private String adUnitId;

    public FacebookBanner(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void loadAd(BannerAdListener<AdView> bannerListener) {
        // Each load builds a new view. getItem returns null before the first call, and destroy
        // needs a view to exist.
        adView = new AdView(context, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        FacebookListener listener = new FacebookListener(this, bannerListener);
        // The listener is set before loadAd(), so callbacks from this load reach it.
        adView.setAdListener(listener);
        adView.loadAd();
    }

    @Override
    public AdView getItem() {
        return adView;
    }

    @Override
    public void destroy() {
        adView.destroy();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Only stored here. FacebookListener consults it on every click.
        this.clickListener = listener;
    }
}
