/* Stand-in for the AppLovin SDK (com.applovin.sdk, called here as d.c.d.*): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package d.c.d;

/** AppLovinAdSize */
public final class f_2 {
    /** BANNER */
    public static final f_2 a = new f_2();
    /** INTERSTITIAL */
    public static final f_2 c = new f_2();
}
