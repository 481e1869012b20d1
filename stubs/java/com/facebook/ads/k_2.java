/* Stand-in for Facebook Audience Network (com.facebook.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.facebook.ads;

/** AdSize */
public final class k_2 {
    /** BANNER_HEIGHT_50 */
    public static final k_2 c = new k_2();
}
