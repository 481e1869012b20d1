/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

import stubs.ads.StandInAds;

/** NativeAd: a filled load gives plain texts and an icon URL that loads nothing. */
public class G implements com.facebook.ads.a_2 {
    private final String placementId;
    private i_2 listener;

    public G(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** setAdListener */
    public void a(i_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void t() {
        StandInAds.log("facebook native load " + placementId);
        final boolean fills = StandInAds.fills("facebook");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) listener.b(this);
            else listener.a(this, new h_2(1001, "No fill"));
        });
    }

    /** getAdIcon */
    public a_2 n() {
        return new a_2("file:///android_asset/none.png");
    }

    /** getAdBody */
    public String h() {
        return "Stand-in Facebook native body";
    }

    /** getAdCallToAction */
    public String i() {
        return "Install";
    }

    /** getAdSocialContext */
    public String o() {
        return "";
    }

    /** getAdTitle */
    public String p() {
        return "Stand-in Facebook native";
    }

    /** registerViewForInteraction */
    public void a(View view, List<View> clickable) {
        StandInAds.log("facebook native shown " + placementId);
    }

    /** Image */
    public static class a_2 {
        private final String url;

        public a_2(String url) {
            this.url = url;
        }

        /** getUrl */
        public String b() {
            return url;
        }
    }
}
