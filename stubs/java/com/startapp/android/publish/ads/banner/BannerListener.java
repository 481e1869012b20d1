/* Stand-in for the StartApp SDK (com.startapp.android.publish): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onClick(View view);

    void onFailedToReceiveAd(View view);

    void onReceiveAd(View view);
}
