/* Stand-in for the Chartboost SDK (com.chartboost.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.chartboost.sdk;

/** ChartboostDelegate */
public abstract class c_2 {
    /** didFailToLoadInterstitial */
    public void a(String location, com.chartboost.sdk.b.b_2.b_3 error) {
    }

    /** didCacheInterstitial */
    public void b(String location) {
    }

    /** didDisplayInterstitial */
    public void d(String location) {
    }

    /** didDismissInterstitial */
    public void e(String location) {
    }

    /** didCloseInterstitial */
    public void j(String location) {
    }
}
