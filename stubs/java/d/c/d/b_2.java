/* Stand-in for the AppLovin SDK (com.applovin.sdk, called here as d.c.d.*): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package d.c.d;

/** AppLovinAdClickListener */
public interface b_2 {
    /** adClicked */
    void a(a_2 ad);
}
