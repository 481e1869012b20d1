/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import stubs.ads.StandInAds;

/** A rewarded video that, when shown, opens, starts, completes, rewards and closes. */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private String adUnitId;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        StandInAds.log("admob rewarded load " + adUnitId);
        final boolean fills = StandInAds.fills("admob");
        StandInAds.post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(3);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        StandInAds.log("admob rewarded show " + adUnitId);
        StandInAds.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        });
    }

    /**
     * This is empty here, whereas AdMob's rewarded video pauses and resumes with the activity.
     */
    public void pause(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }

    public void resume(Context context) {
    }
}
