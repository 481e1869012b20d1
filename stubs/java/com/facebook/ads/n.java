/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import stubs.ads.StandInAds;

/** AdView: a banner, a plain coloured view that loads from the stand-in. */
public class n extends FrameLayout implements a_2 {
    private final String placementId;
    private i_2 listener;

    public n(Context context, String placementId, k_2 size) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(59, 89, 152));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(i_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void b() {
        StandInAds.log("facebook banner load " + placementId);
        final boolean fills = StandInAds.fills("facebook");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) {
                listener.b(this);
                listener.a(this);
            } else {
                listener.a(this, new h_2(1001, "No fill"));
            }
        });
    }

    /** destroy */
    public void a() {
        listener = null;
    }
}
