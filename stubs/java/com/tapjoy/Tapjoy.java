/* Stand-in for the Tapjoy SDK (com.tapjoy): a plain class with the names as the app calls them; it only tracks activity starts and stops. */
package com.tapjoy;

import android.app.Activity;

public final class Tapjoy {
    /**
     * Empty bodies record no start or stop, whereas Tapjoy uses these calls to track the session.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
