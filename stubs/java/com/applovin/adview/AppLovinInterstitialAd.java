/* Stand-in for the AppLovin SDK views (com.applovin.adview): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        // Ignores both arguments.
        return new AppLovinInterstitialAdDialog();
    }
}
