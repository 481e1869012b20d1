/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads;

import android.content.Context;

import stubs.ads.StandInAds;

public class InterstitialAd {
    private AdListener listener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub loads even when setAdUnitId was never called and logs a null id, unlike AdMob,
     * which throws IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        StandInAds.log("admob interstitial load " + adUnitId);
        final boolean fills = StandInAds.fills("admob");
        StandInAds.post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) listener.onAdLoaded();
            else listener.onAdFailedToLoad(3);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Opened, then closed. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        StandInAds.log("admob interstitial show " + adUnitId);
        StandInAds.post(() -> {
            if (listener == null) return;
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
