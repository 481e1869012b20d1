/*
 * Builds one provider banner per request from the config's placement and ad unit id. It stores the
 * banner in an EnumMap keyed by placement and destroys the banner it replaces. showBanner and
 * setClickListener act on whatever banner is currently stored for a placement.
 */
package com.ad.admodule.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.ad.admodule.ads.banner.AdRequestConfig;
import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerAdListener;
import com.ad.admodule.ads.banner.provider.AdMobBanner;
import com.ad.admodule.ads.banner.provider.AppLovinBanner;
import com.ad.admodule.ads.banner.provider.AppnextBanner;
import com.ad.admodule.ads.banner.provider.FacebookBanner;
import com.ad.admodule.ads.banner.provider.StartAppBanner;

import java.util.EnumMap;
import java.util.Map;

/**
 * Process-wide singleton that keeps the latest banner of each placement. init() must run first
 * (the Application does it), since the providers need a context.
 */
public class BannerManager {
    /**
     * The lint warning is suppressed because init stores only the application context, which lives
     * as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile BannerManager instance;

    private Context context;
    private final Map<AdPlacement, BannerAd> banners = new EnumMap<>(AdPlacement.class);

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        // Calling getApplicationContext means an Activity passed in is never held by the
        // singleton. Until this runs, context is null and is passed to providers as null.
        getInstance().context = context.getApplicationContext();
    }

    /**
     * Starts a new banner of the config's placement, in place of the one before it; a placement
     * that is not a banner fails at once.
     */
    @SuppressWarnings("unchecked")
    public void getBanner(AdRequestConfig config, BannerAdListener listener) {
        BannerAd banner = createBanner(config);
        if (banner == null) {
            // The listener hears the failure synchronously, before getBanner returns, and the map
            // is left unchanged.
            listener.onAdFailed(new com.ad.admodule.ads.banner.AdException(config.getAdType(), "Not a banner"));
            return;
        }
        // put returns the placement's previous banner. It is destroyed only when it produced a
        // view (getItem not null); one that never got a view is dropped without destroy.
        BannerAd old = banners.put(config.getAdType(), banner);
        if (old != null && old.getItem() != null) {
            old.destroy();
        }
        // Loading starts after the map already holds the new banner, so showBanner and
        // setClickListener reach it while it loads.
        banner.loadAd(listener);
    }

    private BannerAd createBanner(AdRequestConfig config) {
        switch (config.getAdType()) {
            case ADMOB_BANNER:
                return new AdMobBanner(context, config.getAdUnitId());
            case FACEBOOK_BANNER:
                return new FacebookBanner(context, config.getAdUnitId());
            case APPNEXT_BANNER:
                return new AppnextBanner(context, config.getAdUnitId());
            case STARTAPP_BANNER:
                return new StartAppBanner(context, config.getAdUnitId());
            case APPLOVIN_BANNER:
                // The AppLovin banner is built from the context alone, and the config's ad unit id
                // is not passed.
                return new AppLovinBanner(context);
            default:
                // Every other placement, including the interstitials, the natives, OFFER and
                // UNKNOWN, gives null, which getBanner reports as a failure.
                return null;
        }
    }

    /**
     * Makes the placement's banner view visible again, if it has one.
     */
    public void showBanner(AdPlacement placement) {
        BannerAd banner = banners.get(placement);
        // With no banner, or a banner with no view yet, nothing happens.
        if (banner != null && banner.getItem() != null) {
            banner.getItem().setVisibility(View.VISIBLE);
        }
    }

    public void setClickListener(AdPlacement placement, View.OnClickListener listener) {
        BannerAd banner = banners.get(placement);
        // When no banner is stored, the listener is dropped and is not kept for a later banner.
        if (banner != null) {
            banner.setOnClickListener(listener);
        }
    }
}
