package stubs.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service behind MetricManager: it is not rebuilt. Each event is
 * logged and kept in memory, so a run or a test can see what was sent.
 */
public final class Analytics {

    public static final List<String> sent = new ArrayList<>();

    private Analytics() {
    }

    public static synchronized void send(String event, String value) {
        Log.i("Analytics", event + " " + value);
        sent.add(event + " " + value);
    }
}
