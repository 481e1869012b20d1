/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** A content ad with plain texts, one image and a logo (local URIs that load nothing). */
public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        /** onContentAdLoaded */
        void a(NativeContentAd ad);
    }

    /** getBody */
    public CharSequence c() {
        return "Stand-in AdMob native body";
    }

    /** getCallToAction */
    public CharSequence d() {
        return "Open";
    }

    /** getHeadline */
    public CharSequence e() {
        return "Stand-in AdMob native";
    }

    /** getImages */
    public List<NativeAd.Image> f() {
        return Collections.singletonList(new NativeAd.Image(Uri.parse("file:///android_asset/none.png")));
    }

    /** getLogo */
    public NativeAd.Image g() {
        return new NativeAd.Image(Uri.parse("file:///android_asset/none.png"));
    }
}
