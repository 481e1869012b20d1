/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
