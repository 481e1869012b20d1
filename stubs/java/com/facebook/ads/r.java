/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;

import stubs.ads.StandInAds;

/** InterstitialAd: shown, it is displayed, then dismissed. */
public class r implements a_2 {
    private final String placementId;
    private t listener;
    private boolean loaded;

    public r(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** setAdListener */
    public void a(t listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void c() {
        StandInAds.log("facebook interstitial load " + placementId);
        final boolean fills = StandInAds.fills("facebook");
        StandInAds.post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) listener.b(this);
            else listener.a(this, new h_2(1001, "No fill"));
        });
    }

    /** isAdLoaded */
    public boolean b() {
        return loaded;
    }

    /** show */
    public boolean d() {
        if (!loaded) return false;
        loaded = false;
        StandInAds.log("facebook interstitial show " + placementId);
        StandInAds.post(() -> {
            if (listener == null) return;
            listener.e(this);
            listener.a(this);
            listener.d(this);
        });
        return true;
    }

    /** destroy */
    public void a() {
        listener = null;
    }
}
