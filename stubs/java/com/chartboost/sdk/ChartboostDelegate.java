/* Stand-in for the Chartboost SDK (com.chartboost.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }

    public void didCacheInterstitial(String location) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didCloseInterstitial(String location) {
    }
}
