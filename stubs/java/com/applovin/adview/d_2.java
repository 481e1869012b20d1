/* Stand-in for the AppLovin SDK views (com.applovin.adview): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.adview;

import android.content.Context;

import d.c.d.o;

/** AppLovinInterstitialAd */
public final class d_2 {
    /** create */
    public static e_2 a(o sdk, Context context) {
        return new e_2();
    }
}
