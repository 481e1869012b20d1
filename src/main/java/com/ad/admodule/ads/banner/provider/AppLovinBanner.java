package com.ad.admodule.ads.banner.provider;

import android.content.Context;
import android.view.View.OnClickListener;

import com.applovin.adview.b_2;

import d.c.d.o;

import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerListener2;

public class AppLovinBanner implements BannerAd<b_2> {

    b_2 adView;
    OnClickListener clickListener;
    private Context context;

    public AppLovinBanner(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(BannerListener2<b_2> bannerListener2) {
        // Runs on every loadAd call, before the view is created.
        o.b(context);
        o.a(context).d().a(false);
        adView = new b_2(d.c.d.f_2.a, context);
        // The view is handed over before any load result arrives. A null listener is allowed.
        if(bannerListener2 != null) {
            bannerListener2.onAdViewReady(adView);
        }
        // Both listeners are set before loading starts, so no callback is missed.
        adView.setAdClickListener(new AppLovinClickListener(this));
        adView.setAdLoadListener(new AppLovinLoadListener(this, bannerListener2));
        adView.b();
    }

    @Override
    public b_2 getItem() {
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
