/* Stand-in for the AppLovin SDK (com.applovin.sdk, called here as d.c.d.*): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package d.c.d;

import android.content.Context;

import stubs.ads.StandInAds;

/** AppLovinSdk */
public class o {
    private static o instance;
    private final Settings settings = new Settings();
    private final AdService adService = new AdService();

    /** getInstance */
    public static synchronized o a(Context context) {
        if (instance == null) instance = new o();
        return instance;
    }

    /** initializeSdk */
    public static void b(Context context) {
        a(context);
    }

    /** getSettings */
    public Settings d() {
        return settings;
    }

    /** getAdService */
    public AdService a() {
        return adService;
    }

    public static class Settings {
        /** setVerboseLogging */
        public void a(boolean verbose) {
        }
    }

    public static class AdService {
        /** loadNextAd */
        public void a(f_2 size, d_2 listener) {
            StandInAds.log("applovin load");
            load(size, listener);
        }
    }

    static void load(f_2 size, d_2 listener) {
        final boolean fills = StandInAds.fills("applovin");
        StandInAds.post(() -> {
            if (listener == null) return;
            if (fills) listener.a(new a_2(size));
            else listener.b(204);
        });
    }
}
