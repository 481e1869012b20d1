/* Stand-in for the AdColony SDK (com.adcolony.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onRequestFilled(AdColonyInterstitial ad) {
    }

    public void onOpened(AdColonyInterstitial ad) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }
}
