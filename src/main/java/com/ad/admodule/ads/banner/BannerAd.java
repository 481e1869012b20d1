/*
 * Common contract for every provider banner, typed by the view class that the provider produces.
 */
package com.ad.admodule.ads.banner;

import android.view.View;

public interface BannerAd<T extends View> {
    T getItem();
    void destroy();
    void setOnClickListener(View.OnClickListener listener);
    void loadAd(BannerAdListener<T> listener);
}
