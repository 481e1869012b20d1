/*
 * Maps ad-list keys to placements by a linear scan in declaration order, and reads each
 * placement's on/off switch from a boolean resource. leadbot and leadbot_inapp share one switch
 * resource. UNKNOWN carries resource id 0, so isEnabled is always false for it.
 */
package com.ad.admodule.ads;

import android.content.Context;

import app.res.ids.AdIds;

/**
 * The ad networks and formats, by the key the ad list names them with. Each one is switched on or
 * off by its bool resource (app/res/ids/AdIds); UNKNOWN stands for any key not listed here.
 */
public enum AdPlacement {
    ADMOB_BANNER("admob_banner", AdIds.admob_banner),
    FACEBOOK_BANNER("facebook_banner", AdIds.facebook_banner),
    APPNEXT_BANNER("appnext_banner", AdIds.appnext_banner),
    STARTAPP_BANNER("startapp_banner", AdIds.startapp_banner),
    APPLOVIN_BANNER("applovin_banner", AdIds.applovin_banner),
    ADMOB_NATIVE("admob_native", AdIds.admob_native),
    FACEBOOK_NATIVE("facebook_native", AdIds.facebook_native),
    ADMOB_INTERSTITIAL("admob_inter", AdIds.admob_inter),
    APPNEXT_INTERSTITIAL("appnext_inter", AdIds.appnext_inter),
    APPLOVIN_INTERSTITIAL("applovin_inter", AdIds.applovin_inter),
    /**
     * STARTAPP_INTERSTITIAL answers to the key startapp_native and uses the startapp_native
     * switch.
     */
    STARTAPP_INTERSTITIAL("startapp_native", AdIds.startapp_native),
    CHARTBOOST_INTERSTITIAL("chartboost_inter", AdIds.chartboost_inter),
    ADCOLONY_INTERSTITIAL("adcolony_inter", AdIds.adcolony_inter),
    LEADBOLT_DIRECT("leadbot", AdIds.leadbot),
    LEADBOT_INAPP("leadbot_inapp", AdIds.leadbot),
    OFFER("offers", AdIds.offers),
    UNKNOWN("", 0);

    private final String key;
    private final int enabledResId;

    AdPlacement(String key, int enabledResId) {
        this.key = key;
        this.enabledResId = enabledResId;
    }

    /**
     * Never null: a null or unknown key gives UNKNOWN.
     */
    public static AdPlacement fromKey(String key) {
        for (AdPlacement placement : values()) {
            // UNKNOWN is skipped, so an empty key falls through to the final return with the same
            // result. Calling equals on the stored, never-null key means a null argument simply
            // matches nothing.
            if (placement != UNKNOWN && placement.key.equals(key)) {
                return placement;
            }
        }
        return UNKNOWN;
    }

    public String getKey() {
        return key;
    }

    /**
     * No placement carries a placement string, so the report sends an empty value.
     */
    public int getPlacementResId() {
        return 0;
    }

    public boolean isEnabled(Context context) {
        // Id 0 is checked first because getBoolean(0) would throw Resources.NotFoundException.
        return enabledResId != 0 && context.getResources().getBoolean(enabledResId);
    }
}
