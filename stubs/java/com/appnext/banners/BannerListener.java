/* Stand-in for the Appnext SDK (com.appnext): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void adImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded(String bannerId) {
    }

    public void onError(AppnextError error) {
    }
}
