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

    /** isLoading */
    public boolean a() {
        return loading;
    }

    /** loadAds */
    public void a(AdRequest request, int count) {
        StandInAds.log("admob native load " + adUnitId);
        loading = true;
        final boolean fills = StandInAds.fills("admob");
        StandInAds.post(() -> {
            loading = false;
            if (fills) {
                if (contentListener != null) contentListener.a(new NativeContentAd());
            } else if (adListener != null) {
                adListener.a(3);
            }
        });
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        /** forAppInstallAd */
        public Builder a(NativeAppInstallAd.OnAppInstallAdLoadedListener l) {
            loader.installListener = l;
            return this;
        }

        /** forContentAd */
        public Builder a(NativeContentAd.OnContentAdLoadedListener l) {
            loader.contentListener = l;
            return this;
        }

        /** withAdListener */
        public Builder a(AdListener l) {
            loader.adListener = l;
            return this;
        }

        /** withNativeAdOptions */
        public Builder a(NativeAdOptions options) {
            return this;
        }

        /** build */
        public AdLoader a() {
            return loader;
        }
    }
}
