/* Stand-in for the StartApp SDK (com.startapp.android.publish): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import stubs.ads.StandInAds;

/** A banner: a plain coloured view that starts loading when it is created. */
public class Banner extends FrameLayout {
    public Banner(Context context, BannerListener listener) {
        super(context);
        // Draws only a purple block at least 50 dp tall, where a StartApp banner shows the ad's
        // content.
        setBackgroundColor(Color.rgb(142, 68, 173));
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        StandInAds.log("startapp banner load");
        final boolean fills = StandInAds.fills("startapp");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }
}
