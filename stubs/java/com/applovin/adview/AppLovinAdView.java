/* Stand-in for the AppLovin SDK views (com.applovin.adview): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import stubs.ads.StandInAds;

/** A banner, a plain coloured view. */
public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
        setBackgroundColor(Color.rgb(40, 180, 99));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void loadNextAd() {
        StandInAds.log("applovin banner load");
        final boolean fills = StandInAds.fills("applovin");
        StandInAds.post(() -> {
            if (loadListener == null) return;
            if (fills) loadListener.adReceived(new AppLovinAd(size));
            else loadListener.failedToReceiveAd(204);
        });
    }

    /**
     * Only logs. Unlike the real view, nothing is drawn and the view stays a plain coloured block.
     */
    public void renderAd(AppLovinAd ad) {
        StandInAds.log("applovin banner render");
    }

    public void destroy() {
        loadListener = null;
        clickListener = null;
    }
}
