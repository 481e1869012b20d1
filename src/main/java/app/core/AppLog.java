/*
 * Static wrappers over android.util.Log. A null or empty tag falls back to AppTracker, and a null
 * message is logged as the text null.
 */
package app.core;

import android.util.Log;

/**
 * Logging of the ad module, on android.util.Log.
 */
public final class AppLog {

	private static final String TAG = "AppTracker";
	private static final int CHUNK = 4000;

	private AppLog() {
	}

	private static String tag(String tag) {
		return tag == null || tag.length() == 0 ? TAG : tag;
	}

	public static void debugChunked(String tag, String msg) {
		if (msg == null) {
			return;
		}
		// Splits the message into pieces of 4000 characters, each logged on its own, so that long
		// text is not cut off by the log's line limit. A 9000-character message logs 0-3999,
		// 4000-7999 and 8000-8999. An empty message logs nothing.
		for (int i = 0; i < msg.length(); i += CHUNK) {
			Log.d(tag(tag), msg.substring(i, Math.min(msg.length(), i + CHUNK)));
		}
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void infoWithTag(String tag, String msg) {
		Log.i(tag(tag), String.valueOf(msg));
	}

	public static void verboseWithTag(String tag, String msg) {
		Log.v(tag(tag), String.valueOf(msg));
	}

	public static void warnWithTag(String tag, String msg) {
		Log.w(tag(tag), String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void errorWithTag(String tag, String msg) {
		Log.e(tag(tag), String.valueOf(msg));
	}

	public static void logException(String tag, Throwable e) {
		Log.e(tag(tag), String.valueOf(e), e);
	}
}
