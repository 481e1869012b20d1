package com.free.vpn.proxy.hotspot.domain.feature.billing;

import android.app.Activity;

/**
 * The screen a purchase starts from: BillingManager runs the purchase on its activity and tells it
 * how the purchase ended.
 * What a screen that starts a purchase hears back. A paid purchase is not reported here: it
 * arrives as BillingChanged(true) on the event bus.
 */
public interface BillingCallback {

    Activity getActivity();

    void onPurchaseCanceled();

    void onBillingUnavailable();

    void onError(String description);
    void onError(String message);
}
