/* Stand-in for the AppLovin SDK (com.applovin.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.applovin.sdk;

import android.content.Context;

import stubs.ads.StandInAds;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Settings settings = new Settings();
    private final AdService adService = new AdService();

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public static void initializeSdk(Context context) {
        getInstance(context);
    }

    public Settings getSettings() {
        return settings;
    }

    public AdService getAdService() {
        return adService;
    }

    public static class Settings {
        /**
         * This stub ignores the flag, while the real AppLovin SDK turns verbose logging on or off
         * with it.
         */
        public void setVerboseLogging(boolean verbose) {
        }
    }

    public static class AdService {
        public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
            StandInAds.log("applovin load");
            load(size, listener);
        }
    }

    static void load(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        final boolean fills = StandInAds.fills("applovin");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) listener.adReceived(new AppLovinAd(size));
            else listener.failedToReceiveAd(204);
        });
    }
}
