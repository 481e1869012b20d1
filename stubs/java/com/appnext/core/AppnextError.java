/* Stand-in for the Appnext SDK (com.appnext): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.appnext.core;

public class AppnextError {
    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
