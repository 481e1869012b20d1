/* Stand-in for the AppLovin SDK (com.applovin.sdk, called here as d.c.d.*): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package d.c.d;

/** AppLovinAdLoadListener */
public interface d_2 {
    /** adReceived */
    void a(a_2 ad);

    /** failedToReceiveAd */
    void b(int errorCode);
}
