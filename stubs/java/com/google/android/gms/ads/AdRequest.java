/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
