/*
 * Wraps a StartApp Banner as a BannerAd. loadAd initializes the StartApp SDK with the stored app
 * id, turns off its splash and automatic interstitials, and creates the banner with a
 * StartAppListener. No explicit load call is made, and the view is handed to the caller
 * immediately.
 */
package com.ad.admodule.ads.banner.provider;

import android.content.Context;
import android.view.View.OnClickListener;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerAdListener;

public class StartAppBanner implements BannerAd<Banner> {

    private String appId;
    private Banner banner;
    private StartAppAd startAppAd;
    OnClickListener clickListener;
    private Context context;

    public StartAppBanner(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void loadAd(BannerAdListener<Banner> bannerListener) {
        StartAppSDK.init(context, appId, false);
        // Splash and auto interstitial are disabled right after init, before any view is created.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        startAppAd = new StartAppAd(context);
        // The listener is passed through the constructor, so the banner has it from the moment it
        // is created.
        banner = new Banner(context, new StartAppListener(this, bannerListener));
        if(bannerListener != null) {
            // The view is delivered before any receive callback. onAdLoaded comes later from
            // StartAppListener, without a second onAdViewReady.
            bannerListener.onAdViewReady(banner);
        }
    }

    @Override
    public Banner getItem() {
        return banner;
    }

    @Override
    public void destroy() {
        // Needs loadAd to have run, since startAppAd is only assigned there.
        startAppAd.onPause();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
