/* Stand-in for the AdColony SDK (com.adcolony.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.adcolony.sdk;

import stubs.ads.StandInAds;

/** AdColonyInterstitial: shown, it opens, then closes. */
public class q {
    private final String zoneId;
    private final r listener;
    private boolean shown;

    q(String zoneId, r listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** show */
    public boolean l() {
        if (shown) return false;
        shown = true;
        StandInAds.log("adcolony show " + zoneId);
        StandInAds.post(() -> {
            listener.d(this);
            listener.e(this);
        });
        return true;
    }
}
