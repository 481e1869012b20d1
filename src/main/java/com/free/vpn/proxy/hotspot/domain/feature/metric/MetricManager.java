/*
 * Singleton that buffers screen names in memory and sends them as one comma-joined "screens" event
 * on flush, while subscription messages are sent at once as a "subscription" event prefixed with
 * the screen name.
 */
package com.free.vpn.proxy.hotspot.domain.feature.metric;

import java.util.ArrayList;
import java.util.List;

import stubs.analytics.Analytics;

/**
 * Collects the screens the user opens and reports them to the analytics service when flushed;
 * subscription results are reported at once, with the screen they came from.
 */
public class MetricManager {

    private static MetricManager instance;

    private final List<String> screens = new ArrayList<>();

    public static synchronized MetricManager getInstance() {
        if (instance == null) {
            instance = new MetricManager();
        }
        return instance;
    }

    public synchronized void logScreen(MetricScreen screen) {
        screens.add(screen.name());
    }

    /** Sends the screens logged since the last flush, in the order they were opened. */
    public synchronized void flush() {
        if (screens.isEmpty()) {
            return;
        }
        // Logging Splash then MainVpn sends "Splash,MainVpn"; clearing afterwards starts the next
        // batch empty.
        Analytics.send("screens", String.join(",", screens));
        screens.clear();
    }

    public void reportSubscription(MetricScreen screen, String message) {
        Analytics.send("subscription", screen.name() + ": " + message);
    }
}
