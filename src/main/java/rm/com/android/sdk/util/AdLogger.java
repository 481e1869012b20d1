/*
 * A static wrapper, with no instances, that writes debug-level messages to logcat under one fixed
 * tag.
 */
package rm.com.android.sdk.util;

import android.util.Log;

/**
 * SDK debug log.
 */
public final class AdLogger {
    private static final String TAG = "AdSdk";

    private AdLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
