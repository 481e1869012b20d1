/* Stand-in for the AppLovin SDK (com.applovin.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
