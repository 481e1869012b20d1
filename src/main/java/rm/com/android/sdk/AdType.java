/*
 * The two ad formats; BaseAdPresenter.putAdModel takes one of them as part of the model's key.
 */
package rm.com.android.sdk;

/**
 * Kinds of ads the SDK serves; the name is what the trackers report.
 */
public enum AdType {
    INTERSTITIAL,
    REWARDED_VIDEO
}
