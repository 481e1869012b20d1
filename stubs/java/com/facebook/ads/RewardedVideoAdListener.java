/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onAdLoaded(Ad ad);

    void onRewardedVideoClosed();

    void onAdClicked(Ad ad);
}
