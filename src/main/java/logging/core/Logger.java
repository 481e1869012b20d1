package logging.core;

import android.util.Log;

/**
 * Debug log of the ad views. The format takes String.format arguments.
 */
public final class Logger {
    private static final String TAG = "Ads";

    private Logger() {
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
