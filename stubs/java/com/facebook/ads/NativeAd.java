/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

import stubs.ads.StandInAds;

/** A filled load gives plain texts and an icon URL that loads nothing. */
public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.log("facebook native load " + placementId);
        final boolean fills = StandInAds.fills("facebook");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(1001, "No fill"));
        });
    }

    public Image getAdIcon() {
        return new Image("file:///android_asset/none.png");
    }

    public String getAdBody() {
        return "Stand-in Facebook native body";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdTitle() {
        return "Stand-in Facebook native";
    }

    /**
     * This only logs. No click handling or impression tracking is attached to the views, which
     * Audience Network sets up here.
     */
    public void registerViewForInteraction(View view, List<View> clickable) {
        StandInAds.log("facebook native shown " + placementId);
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
