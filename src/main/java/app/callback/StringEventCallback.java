package app.callback;

/**
 * The module's events for one placement.
 */
public interface StringEventCallback {

	/** The ad was displayed. */
	void onDisplayed(String placement);

	/** The ad was closed; rewarded tells whether the reward was earned. */
	void onClosed(String placement, boolean rewarded);

	/** The ad was loaded into the cache only, not shown. */
	void onCached(String placement);

	/** The ad was clicked. */
	void onClicked(String placement);

	/** The ad failed to load or show. */
	void onFailed(String placement, String error, boolean cacheOnly);
}
