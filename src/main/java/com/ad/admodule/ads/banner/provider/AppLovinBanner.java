/*
 * Wraps an AppLovinAdView as a BannerAd. loadAd initializes the SDK, builds the view, hands it to
 * the caller right away and then starts loading. AppLovinClickListener and AppLovinLoadListener
 * read the package-visible adView and clickListener fields from this object.
 */
package com.ad.admodule.ads.banner.provider;

import android.content.Context;
import android.view.View.OnClickListener;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerAdListener;

public class AppLovinBanner implements BannerAd<AppLovinAdView> {

    AppLovinAdView adView;
    OnClickListener clickListener;
    private Context context;

    public AppLovinBanner(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(BannerAdListener<AppLovinAdView> bannerListener) {
        // SDK initialization and the logging setting run on every loadAd call, not once per
        // process.
        AppLovinSdk.initializeSdk(context);
        AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(false);
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, context);
        if(bannerListener != null) {
            // Unlike the AdMob path, the view is delivered before any ad arrives, so the caller
            // can attach it while the load is still pending.
            bannerListener.onAdViewReady(adView);
        }
        adView.setAdClickListener(new AppLovinClickListener(this));
        adView.setAdLoadListener(new AppLovinLoadListener(this, bannerListener));
        // Both listeners are set first, so adReceived, which calls renderAd on adView, finds the
        // view already in place.
        adView.loadNextAd();
    }

    @Override
    public AppLovinAdView getItem() {
        return adView;
    }

    @Override
    public void destroy() {
        // Requires a prior loadAd, because adView is null until then.
        adView.destroy();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
