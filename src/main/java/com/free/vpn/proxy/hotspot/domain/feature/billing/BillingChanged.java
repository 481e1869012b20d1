/*
 * Immutable event carrying the new premium flag; BillingManager posts it with true after a paid
 * purchase.
 */
package com.free.vpn.proxy.hotspot.domain.feature.billing;

/**
 * EventBus event: the user's premium state changed.
 */
public class BillingChanged {

    private final boolean premium;

    public BillingChanged(boolean premium) {
        this.premium = premium;
    }

    public boolean getPremium() {
        return premium;
    }
}
