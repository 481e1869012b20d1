/* Stand-in for Google AdMob (com.google.android.gms.ads): a plain class with the names as the app calls them; loads fill from stubs.ads.StandInAds. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import stubs.ads.StandInAds;

/** Native ad loader: a filled request gives one content ad. */
public class AdLoader {
    private final String adUnitId;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private AdListener adListener;
    private boolean loading;

    private AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The count is ignored: a fill gives exactly one content ad, while AdMob may deliver up to
     * count ads.
     */
    public void loadAds(AdRequest request, int count) {
        StandInAds.log("admob native load " + adUnitId);
        loading = true;
        final boolean fills = StandInAds.fills("admob");
        StandInAds.post(() -> {
            loading = false;
            if (fills) {
                if (contentListener != null) contentListener.onContentAdLoaded(new NativeContentAd());
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(3);
            }
        });
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener l) {
            loader.installListener = l;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener l) {
            loader.contentListener = l;
            return this;
        }

        public Builder withAdListener(AdListener l) {
            loader.adListener = l;
            return this;
        }

        /**
         * The options are dropped and never reach the loader.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
