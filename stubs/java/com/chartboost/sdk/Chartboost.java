/* Stand-in for the Chartboost SDK (com.chartboost.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import stubs.ads.StandInAds;

/** A cached interstitial, shown, is displayed, dismissed, then closed. */
public final class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();

    /**
     * This only logs. The signature is ignored and no session is started, unlike the real
     * Chartboost start.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        StandInAds.log("chartboost start " + appId);
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void onCreate(Activity activity) {
    }

    /** true when Chartboost took the back press */
    public static boolean onBackPressed() {
        // This is always false here, so the app always handles back itself. The real Chartboost
        // returns true when it closed an ad that was on screen.
        return false;
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void cacheInterstitial(String location) {
        StandInAds.log("chartboost cache " + location);
        final boolean fills = StandInAds.fills("chartboost");
        StandInAds.post(() -> {
            if (fills) {
                cached.add(location);
                if (delegate != null) delegate.didCacheInterstitial(location);
            } else if (delegate != null) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!cached.remove(location)) return;
        StandInAds.log("chartboost show " + location);
        StandInAds.post(() -> {
            if (delegate == null) return;
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        });
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
