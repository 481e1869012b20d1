/*
 * Generic over the provider's view type, so each provider hands its own view class to
 * onAdViewReady.
 */
package com.ad.admodule.ads.banner;

import android.view.View;

/**
 * Every provider in this package calls onAdViewReady before onAdLoaded. Some call it before
 * loading even starts.
 */
public interface BannerAdListener<T extends View> {
    void onAdViewReady(T bannerView);
    void onAdLoaded();
    void onAdFailed(AdException e);
}
