/*
 * Holds the settings for an ad request: the placement type, an ad unit id and a test-mode flag,
 * all read through getters. Values can only be set through the nested Builder, which writes into
 * one instance it creates up front and returns that same instance from build().
 */
package com.ad.admodule.ads.banner;

import com.ad.admodule.ads.AdPlacement;

public class AdRequestConfig {

    private AdPlacement adType;
    private String adUnitId;
    private boolean testMode;

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Private, so instances come only from Builder.
     */
    private AdRequestConfig() {

    }

    public AdPlacement getAdType() {
        return adType;
    }

    public static class Builder {
        /**
         * The Builder keeps one config. Every setter changes it and build returns it, so setters
         * called after build change the object already returned.
         */
        private AdRequestConfig config = new AdRequestConfig();

        public Builder() {

        }

        public Builder setAdType(AdPlacement adType) {
            config.adType = adType;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            config.adUnitId = adUnitId;
            return this;
        }

        public Builder setTestMode(boolean isTestMode) {
            config.testMode = isTestMode;
            return this;
        }

        public AdRequestConfig build() {
            // Only adType is required. A null adUnitId or the default false testMode passes
            // through unchecked.
            if (config.adType == null) {
                throw new IllegalArgumentException("Empty ad type");
            }
            return config;
        }
    }

}
