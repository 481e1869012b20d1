/* Stand-in for the Chartboost SDK (com.chartboost.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.chartboost.sdk.a;

/** CBLogging */
public final class a_2 {
    /** Level */
    public enum a_3 {
        NONE, INTEGRATION, ALL
    }
}
