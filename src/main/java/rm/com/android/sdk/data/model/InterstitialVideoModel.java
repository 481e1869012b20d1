package rm.com.android.sdk.data.model;

/**
 * The video model of an interstitial placement.
 */
public class InterstitialVideoModel extends VideoModel {
}
