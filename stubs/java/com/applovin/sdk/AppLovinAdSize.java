/* Stand-in for the AppLovin SDK (com.applovin.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
