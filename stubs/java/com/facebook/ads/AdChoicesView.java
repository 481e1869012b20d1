/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * The ad is ignored and nothing is drawn, unlike the real AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
    }
}
