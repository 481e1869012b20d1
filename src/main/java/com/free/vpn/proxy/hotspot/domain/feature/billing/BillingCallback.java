/*
 * Implemented by a screen that starts a purchase, so BillingManager can reach its Activity and
 * report canceled, unavailable and failed purchases.
 */
package com.free.vpn.proxy.hotspot.domain.feature.billing;

import android.app.Activity;

/**
 * What a screen that starts a purchase hears back. A paid purchase is not reported here: it
 * arrives as BillingChanged(true) on the event bus.
 */
public interface BillingCallback {

    Activity getActivity();

    void onPurchaseCanceled();

    void onBillingUnavailable();

    void onError(String message);
}
