/* Stand-in for the AdColony SDK (com.adcolony.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.adcolony.sdk;

/** AdColonyInterstitialListener */
public abstract class r {
    /** onRequestNotFilled */
    public void a(x zone) {
    }

    /** onRequestFilled */
    public void h(q ad) {
    }

    /** onOpened */
    public void d(q ad) {
    }

    /** onClosed */
    public void e(q ad) {
    }
}
