/* Stand-in for the Chartboost SDK (com.chartboost.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND, INTERNAL
    }
}
