/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is ignored, so no media is shown, unlike Audience Network's MediaView.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
