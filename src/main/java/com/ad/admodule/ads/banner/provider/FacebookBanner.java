package com.ad.admodule.ads.banner.provider;

import android.content.Context;
import android.view.View.OnClickListener;

import com.facebook.ads.n;

import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerListener2;

public class FacebookBanner implements BannerAd<n> {

    private Context context;
    n adView;
    OnClickListener clickListener;
    private String adUnitId;

    public FacebookBanner(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void loadAd(BannerListener2<n> bannerListener2) {
        // adUnitId is fixed at construction and reused for every new view.
        adView = new n(context, adUnitId, com.facebook.ads.k_2.c);
        FacebookListener listener = new FacebookListener(this, bannerListener2);
        // The listener is set before b(), so callbacks from this load reach it.
        adView.setAdListener(listener);
        adView.b();
    }

    @Override
    public n getItem() {
        return adView;
    }

    /**
     * Requires a prior loadAd, since adView is null before then.
     */
    @Override
    public void destroy() {
        adView.a();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
