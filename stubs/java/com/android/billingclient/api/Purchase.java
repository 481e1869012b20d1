package com.android.billingclient.api;

/**
 * Stand-in for the store billing library's purchase record (see BillingClient).
 */
public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
