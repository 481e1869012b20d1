/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;

import stubs.ads.StandInAds;

/** Shown, it logs an impression, completes and closes. */
public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.log("facebook rewarded load " + placementId);
        final boolean fills = StandInAds.fills("facebook");
        StandInAds.post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(1001, "No fill"));
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        StandInAds.log("facebook rewarded show " + placementId);
        StandInAds.post(() -> {
            if (listener == null) return;
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
