/* Stand-in for the Chartboost SDK (com.chartboost.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.chartboost.sdk.b;

/** CBError */
public final class b_2 {
    /** CBImpressionError */
    public enum b_3 {
        NO_AD_FOUND, INTERNAL
    }
}
