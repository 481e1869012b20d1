/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

/** InterstitialAdListener */
public interface t extends i_2 {
    /** onInterstitialDismissed */
    void d(a_2 ad);

    /** onInterstitialDisplayed */
    void e(a_2 ad);
}
