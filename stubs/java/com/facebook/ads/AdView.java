/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import stubs.ads.StandInAds;

/** A banner, a plain coloured view that loads from the stand-in. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(59, 89, 152));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.log("facebook banner load " + placementId);
        final boolean fills = StandInAds.fills("facebook");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) {
                listener.onAdLoaded(this);
                // The impression is reported right after loading, whether or not the view is on
                // screen. Audience Network reports it only once the banner is shown.
                listener.onLoggingImpression(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
