/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

/** AdListener */
public interface i_2 {
    /** onError */
    void a(a_2 ad, h_2 error);

    /** onAdLoaded */
    void b(a_2 ad);

    /** onAdClicked */
    void c(a_2 ad);

    /** onLoggingImpression */
    void a(a_2 ad);
}
