/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

/** RewardedVideoAdListener */
public interface K {
    /** onError */
    void a(a_2 ad, h_2 error);

    /** onLoggingImpression */
    void a(a_2 ad);

    /** onRewardedVideoCompleted */
    void b();

    /** onAdLoaded */
    void b(a_2 ad);

    /** onRewardedVideoClosed */
    void c();

    /** onAdClicked */
    void c(a_2 ad);
}
