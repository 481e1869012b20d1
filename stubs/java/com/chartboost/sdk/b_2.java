/* Stand-in for the Chartboost SDK (com.chartboost.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import stubs.ads.StandInAds;

/** Chartboost: a cached interstitial, shown, is displayed, dismissed, then closed. */
public final class b_2 {
    private static c_2 delegate;
    private static final Set<String> cached = new HashSet<>();

    /** startWithAppId */
    public static void a(Activity activity, String appId, String appSignature) {
        StandInAds.log("chartboost start " + appId);
    }

    /** setLoggingLevel */
    public static void a(com.chartboost.sdk.a.a_2.a_3 level) {
    }

    /** onCreate */
    public static void a(Activity activity) {
    }

    /** onBackPressed: true when Chartboost took the back press */
    public static boolean a() {
        return false;
    }

    /** setDelegate */
    public static void a(c_2 d) {
        delegate = d;
    }

    /** cacheInterstitial */
    public static void a(String location) {
        StandInAds.log("chartboost cache " + location);
        final boolean fills = StandInAds.fills("chartboost");
        StandInAds.post(() -> {
            if (fills) {
                cached.add(location);
                if (delegate != null) delegate.b(location);
            } else if (delegate != null) {
                delegate.a(location, com.chartboost.sdk.b.b_2.b_3.NO_AD_FOUND);
            }
        });
    }

    /** hasInterstitial */
    public static boolean b(String location) {
        return cached.contains(location);
    }

    /** showInterstitial */
    public static void c(String location) {
        if (!cached.remove(location)) return;
        StandInAds.log("chartboost show " + location);
        StandInAds.post(() -> {
            if (delegate == null) return;
            delegate.d(location);
            delegate.e(location);
            delegate.j(location);
        });
    }

    /** onDestroy */
    public static void b(Activity activity) {
    }

    /** onPause */
    public static void c(Activity activity) {
    }

    /** onResume */
    public static void d(Activity activity) {
    }

    /** onStart */
    public static void e(Activity activity) {
    }

    /** onStop */
    public static void f(Activity activity) {
    }
}
