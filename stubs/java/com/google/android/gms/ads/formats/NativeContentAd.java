/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** A content ad with plain texts, one image and a logo (local URIs that load nothing). */
public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * The texts are fixed here, whereas real ads take them from the served ad.
     */
    public CharSequence getBody() {
        return "Stand-in AdMob native body";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public CharSequence getHeadline() {
        return "Stand-in AdMob native";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(Uri.parse("file:///android_asset/none.png")));
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image(Uri.parse("file:///android_asset/none.png"));
    }
}
