/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
