/* Stand-in for the AdColony SDK (com.adcolony.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.adcolony.sdk;

import android.app.Activity;

import stubs.ads.StandInAds;

/** AdColony */
public final class k_2 {
    /** configure */
    public static boolean a(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    /** requestInterstitial */
    public static boolean a(String zoneId, r listener) {
        StandInAds.log("adcolony load " + zoneId);
        final boolean fills = StandInAds.fills("adcolony");
        StandInAds.post(() -> {
            if (fills) listener.h(new q(zoneId, listener));
            else listener.a(new x(zoneId));
        });
        return true;
    }
}
