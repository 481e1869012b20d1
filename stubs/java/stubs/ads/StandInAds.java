package stubs.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the ad networks' servers: the plain ad SDK stand-ins (AdMob, Facebook, AppLovin,
 * Appnext, StartApp, Chartboost, AdColony) ask here whether a load succeeds and log what they do.
 * Every network fills, unless a test calls fail(network). Callbacks come later on the main looper,
 * as the real SDKs deliver them.
 */
public final class StandInAds {
    private static final Set<String> failing = new HashSet<>();
    private static final List<String> events = new ArrayList<>();

    private StandInAds() {
    }

    /** Makes every later load of that network ("admob", "facebook", "applovin", ...) fail. */
    public static synchronized void fail(String network) {
        failing.add(network);
    }

    public static synchronized void reset() {
        failing.clear();
        events.clear();
    }

    public static synchronized boolean fills(String network) {
        return !failing.contains(network);
    }

    /** What the stand-ins did, in order: "admob load", "facebook show", ... */
    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    public static synchronized void log(String event) {
        events.add(event);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
