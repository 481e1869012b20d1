/*
 * Holds the close-button position constants and one static base key. The key is null until
 * setBaseKey first runs, and each call replaces it for every later reader.
 */
package app.core;

/**
 * Settings shared by the ad module: the close-button positions a campaign names, and the
 * session key that each parsed campaign carries.
 */
public final class ConfigStrings {

	/** closePosition: the close button sits at the top left. */
	public static final int CLOSE_TOP_LEFT = 1;
	/** closePosition: the close button sits at the top right. */
	public static final int CLOSE_TOP_RIGHT = 0;

	private static String baseKey;

	private ConfigStrings() {
	}

	public static void setBaseKey(String key) {
		baseKey = key;
	}

	public static String getBaseKey() {
		return baseKey;
	}
}
