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

    /** setAdUnitId */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** setAdListener */
    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        StandInAds.log("admob interstitial load " + adUnitId);
        final boolean fills = StandInAds.fills("admob");
        StandInAds.post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) listener.d();
            else listener.a(3);
        });
    }

    /** loadAd */
    public void a(AdRequest request) {
        loadAd(request);
    }

    /** isLoaded */
    public boolean b() {
        return loaded;
    }

    /** show: opened, then closed */
    public void c() {
        if (!loaded) return;
        loaded = false;
        StandInAds.log("admob interstitial show " + adUnitId);
        StandInAds.post(() -> {
            if (listener == null) return;
            listener.e();
            listener.a();
        });
    }
}
