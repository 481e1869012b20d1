/* Stand-in for the Appnext SDK (com.appnext): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

import stubs.ads.StandInAds;

/** A banner: a plain coloured view. */
public class BannerView extends FrameLayout {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(243, 156, 18));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The size is ignored here, while the real Appnext banner takes its size from this setting.
     */
    public void setBannerSize(BannerSize size) {
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        StandInAds.log("appnext banner load " + placementId);
        final boolean fills = StandInAds.fills("appnext");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) {
                listener.onAdLoaded(placementId);
                listener.adImpression();
            } else {
                listener.onError(new AppnextError("No Ads"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
