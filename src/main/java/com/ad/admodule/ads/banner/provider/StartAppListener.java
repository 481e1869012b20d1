/*
 * Relays StartApp banner callbacks. Clicks go to the owning banner's current click listener
 * together with the SDK's view, and load results go to the module listener.
 */
package com.ad.admodule.ads.banner.provider;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.BannerAdListener;

class StartAppListener implements BannerListener {

    final StartAppBanner owner;
    final BannerAdListener listener;

    StartAppListener(StartAppBanner banner, BannerAdListener listener) {
        this.owner = banner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(owner.clickListener != null) {
            // The view comes from the SDK callback, not from the owner's fields.
            owner.clickListener.onClick(view);
        }
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        if(listener != null) {
            // The callback gives no detail, so the message is the fixed text "Failed".
            listener.onAdFailed(new AdException(AdPlacement.STARTAPP_BANNER, "Failed"));
        }
    }

    @Override
    public void onReceiveAd(View view) {
        if(listener != null) {
            // onAdViewReady is not repeated here, because StartAppBanner.loadAd already delivered
            // the view.
            listener.onAdLoaded();
        }
    }
}
