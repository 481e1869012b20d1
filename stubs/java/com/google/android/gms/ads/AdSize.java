/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
