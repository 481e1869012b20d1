/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final class Builder {
        /** setReturnUrlsForImageAssets */
        public Builder b(boolean value) {
            return this;
        }

        /** build */
        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
