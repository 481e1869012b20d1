/* Stand-in for the AppLovin SDK views (com.applovin.adview): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.adview;

import d.c.d.a_2;
import stubs.ads.StandInAds;

/** AppLovinInterstitialAdDialog */
public class e_2 {
    /** showAndRender */
    public void a(a_2 ad) {
        StandInAds.log("applovin interstitial show");
    }
}
