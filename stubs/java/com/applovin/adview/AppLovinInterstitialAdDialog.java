/* Stand-in for the AppLovin SDK views (com.applovin.adview): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import stubs.ads.StandInAds;

public class AppLovinInterstitialAdDialog {
    public void showAndRender(AppLovinAd ad) {
        // Only logs, while the real dialog shows the ad.
        StandInAds.log("applovin interstitial show");
    }
}
