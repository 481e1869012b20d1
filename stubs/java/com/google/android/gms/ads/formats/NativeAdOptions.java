/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final class Builder {
        /**
         * The value is ignored, so built options carry no settings.
         */
        public Builder setReturnUrlsForImageAssets(boolean value) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
