/*
 * A static wrapper, with no instances, that writes debug-level logcat messages under its own fixed
 * tag, apart from AdLogger's.
 */
package util.log;

import android.util.Log;

/**
 * Debug log of the banner providers.
 */
public final class Logger {
    private static final String TAG = "Banners";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
