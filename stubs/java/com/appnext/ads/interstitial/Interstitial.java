/* Stand-in for the Appnext SDK (com.appnext): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import stubs.ads.StandInAds;

/** Shown, it closes at once. */
public class Interstitial {
    private final String placementId;
    private OnAdClosed closed;
    private OnAdError error;
    private OnAdLoaded loaded;
    private boolean isLoaded;

    /**
     * The context is ignored in this stub, unlike the Appnext SDK, which uses it to load the ad
     * and to open the ad's own screen.
     */
    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.closed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.error = callback;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.loaded = callback;
    }

    public void loadAd() {
        StandInAds.log("appnext interstitial load " + placementId);
        final boolean fills = StandInAds.fills("appnext");
        StandInAds.post(() -> {
            isLoaded = fills;
            if (fills) {
                if (loaded != null) loaded.adLoaded(placementId);
            } else if (error != null) {
                error.adError("No Ads");
            }
        });
    }

    public void showAd() {
        if (!isLoaded) return;
        isLoaded = false;
        StandInAds.log("appnext interstitial show " + placementId);
        StandInAds.post(() -> {
            if (closed != null) closed.onAdClosed();
        });
    }
}
