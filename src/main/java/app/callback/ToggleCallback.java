/*
 * Listener through which a module reports its showing state and display outcome.
 */
package app.callback;

/** Told by a module when it starts or stops showing, and when its ad was displayed. */
public interface ToggleCallback {

	void onToggle(boolean showing);

	void onDisplayed(String message, boolean initialized, boolean failed);
}
