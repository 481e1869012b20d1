package d.e.a.b;

/**
 * The AppTracker module listener (one-letter build name kept, as its callers name it): what the
 * module tells the app about a placement.
 */
public interface c_2 {

	/** Cached: the ad was loaded into the cache only. */
	void a(String placement);

	/** Closed; rewarded tells whether the reward was earned. */
	void a(String placement, boolean rewarded);

	/** Failed to load or show; cacheOnly tells whether it was a cache-only load. */
	void a(String placement, String error, boolean cacheOnly);

	/** Clicked. */
	void b(String placement);

	/** Loaded and displayed. */
	void c(String placement);
}
