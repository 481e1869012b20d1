/*
 * Wraps a Google Mobile Ads AdView as a BannerAd. Nothing is created until loadAd, which builds a
 * banner-sized view for the stored ad unit id and attaches an AdMobListener. That listener reads
 * the package-visible adView and clickListener fields back from this object.
 */
package com.ad.admodule.ads.banner.provider;

import android.content.Context;
import android.view.View.OnClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerAdListener;

public class AdMobBanner implements BannerAd<AdView> {

    /**
     * Package-visible so AdMobListener can pass it to onAdViewReady. It is null until loadAd runs,
     * so getItem returns null and destroy throws before then.
     */
    AdView adView;
    private Context context;
    OnClickListener clickListener;
    private String adUnitId;


    public AdMobBanner(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void loadAd(BannerAdListener<AdView> bannerListener) {
        // Each call replaces adView with a fresh view, and a caller still holding the earlier one
        // from getItem keeps a separate object.
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        AdRequest request = new AdRequest.Builder().build();
        // Registered before the request starts, so this load's callbacks reach the listener.
        adView.setAdListener(new AdMobListener(this, bannerListener));
        adView.loadAd(request);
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
        // Only stored here. AdMobListener reads it at click time, so it may be set before or after
        // loadAd.
        this.clickListener = listener;
    }
}
