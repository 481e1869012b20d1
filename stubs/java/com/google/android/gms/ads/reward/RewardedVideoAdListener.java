/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /** onRewarded */
    void a(RewardItem rewardItem);

    /** onRewardedVideoAdLoaded */
    void D();

    /** onRewardedVideoCompleted */
    void b();

    /** onRewardedVideoAdFailedToLoad */
    void b(int errorCode);

    /** onRewardedVideoAdOpened */
    void l();

    /** onRewardedVideoAdClosed */
    void p();

    /** onRewardedVideoStarted */
    void q();

    /** onRewardedVideoAdLeftApplication */
    void j();
}
