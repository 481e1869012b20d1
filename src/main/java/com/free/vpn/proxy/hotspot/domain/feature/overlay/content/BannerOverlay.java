/*
 * Container for BannerLoadedListener; the retry and shown callbacks have empty defaults, so
 * implementers need only the loaded and failed ones.
 */
package com.free.vpn.proxy.hotspot.domain.feature.overlay.content;

/**
 * Banner content of the overlay; holds the listener that banner cards report to.
 */
public class BannerOverlay {

    public interface BannerLoadedListener {
        void onBannerLoaded(boolean adShowed);

        void onBannerFailed();

        /**
         * Called 8 s after a failed load; facebook tells whether the failed banner was Facebook's.
         */
        default void onBannerRetry(boolean facebook) {
        }

        default void onBannerShown() {
        }
    }
}
