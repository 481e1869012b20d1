/* Stand-in for the AppLovin SDK views (com.applovin.adview): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import d.c.d.a_2;
import d.c.d.f_2;
import stubs.ads.StandInAds;

/** AppLovinAdView: a banner, a plain coloured view. */
public class b_2 extends FrameLayout {
    private final f_2 size;
    private d.c.d.b_2 clickListener;
    private d.c.d.d_2 loadListener;

    public b_2(f_2 size, Context context) {
        super(context);
        this.size = size;
        setBackgroundColor(Color.rgb(40, 180, 99));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdClickListener(d.c.d.b_2 listener) {
        this.clickListener = listener;
    }

    public void setAdLoadListener(d.c.d.d_2 listener) {
        this.loadListener = listener;
    }

    /** loadNextAd */
    public void b() {
        StandInAds.log("applovin banner load");
        final boolean fills = StandInAds.fills("applovin");
        StandInAds.post(() -> {
            if (loadListener == null) return;
            if (fills) loadListener.a(new a_2(size));
            else loadListener.b(204);
        });
    }

    /** renderAd */
    public void a(a_2 ad) {
        StandInAds.log("applovin banner render");
    }

    /** destroy */
    public void a() {
        loadListener = null;
        clickListener = null;
    }
}
