/*
 * Identity pass-through of strings: decode returns the very reference it receives, null included.
 */
package app.core;

/**
 * Hidden-string decoder of the ad module. Every caller passes a blank string; the text it stood
 * for is not restored, so decode hands back what it is given.
 */
public final class CrashReporter {

	private CrashReporter() {
	}

	public static String decode(String s) {
		return s;
	}
}
