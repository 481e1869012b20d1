/* Stand-in for the StartApp SDK (com.startapp.android.publish): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import stubs.ads.StandInAds;

/** A full-screen ad: shown, it is displayed, then hidden. */
public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /**
     * Empty here, whereas StartApp's disableSplash and disableAutoInterstitial turn off those
     * automatic ads.
     */
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void onPause() {
    }

    public void loadAd(AdEventListener listener) {
        StandInAds.log("startapp ad load");
        final boolean fills = StandInAds.fills("startapp");
        StandInAds.post(() -> {
            loaded = fills;
            if (fills) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            StandInAds.post(() -> listener.adNotDisplayed(this));
            return false;
        }
        loaded = false;
        StandInAds.log("startapp ad show");
        StandInAds.post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
        return true;
    }
}
