package d.e.a.b;

/**
 * The AppTracker module listener: what the module tells the app about a placement.
 */
public interface AppModuleListener {

	/** Cached: the ad was loaded into the cache only. */
	void onModuleCached(String placement);

	/** Closed; rewarded tells whether the reward was earned. */
	void onModuleClosed(String placement, boolean rewarded);

	/** Failed to load or show; cacheOnly tells whether it was a cache-only load. */
	void onModuleFailed(String placement, String error, boolean cacheOnly);

	/** Clicked. */
	void onModuleClicked(String placement);

	/** Loaded and displayed. */
	void onModuleLoaded(String placement);
}
