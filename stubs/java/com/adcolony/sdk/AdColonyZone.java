/* Stand-in for the AdColony SDK (com.adcolony.sdk): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.adcolony.sdk;

public class AdColonyZone {
    public final String zoneId;

    public AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }
}
