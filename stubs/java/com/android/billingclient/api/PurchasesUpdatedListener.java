package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the store billing library's purchase listener (see BillingClient).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
