/* Stand-in for the Appnext SDK (com.appnext): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
