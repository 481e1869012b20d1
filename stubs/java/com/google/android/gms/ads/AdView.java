/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import stubs.ads.StandInAds;

/** A banner: a plain coloured view that loads from the stand-in. */
public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * This is ignored here, so loadAd works with no size set. AdMob's AdView needs the size set
     * before loading.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.log("admob banner load " + adUnitId);
        final boolean fills = StandInAds.fills("admob");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) {
                listener.onAdLoaded();
                listener.onAdImpression();
            } else {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
