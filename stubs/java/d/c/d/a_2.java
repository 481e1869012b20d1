/* Stand-in for the AppLovin SDK (com.applovin.sdk, called here as d.c.d.*): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package d.c.d;

/** AppLovinAd */
public class a_2 {
    public final f_2 size;

    public a_2(f_2 size) {
        this.size = size;
    }
}
