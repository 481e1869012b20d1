/*
 * Result interface of BackgroundRequests.RequestTask, called on the main thread.
 */
package app.callback;

import java.util.ArrayList;

/** Hears the bodies a background request read, or null when the request failed. */
public interface ListResultCallback {

	void onListLoaded(ArrayList<String> list);
}
