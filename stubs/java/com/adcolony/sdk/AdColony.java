/* Stand-in for the AdColony SDK (com.adcolony.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.adcolony.sdk;

import android.app.Activity;

import stubs.ads.StandInAds;

public final class AdColony {
    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        // Always returns true without setting anything up, unlike the real configure.
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        StandInAds.log("adcolony load " + zoneId);
        final boolean fills = StandInAds.fills("adcolony");
        StandInAds.post(() -> {
            if (fills) listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            else listener.onRequestNotFilled(new AdColonyZone(zoneId));
        });
        return true;
    }
}
