/*
 * Answers synchronously: startConnection reports at once and launchBillingFlow calls the listener
 * before returning, where the real library answers later. lastSku and paid are static and shared
 * by all clients.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for the store's billing library (BillingClient of com.android.billingclient): no store
 * is reached. The connection always succeeds and every purchase answers unpaid (USER_CANCELED),
 * unless a test has called setPaidForTest(true). Nothing outside the tests calls that.
 */
public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private static boolean paid = false;
    private static String lastSku;

    /** Test hook: makes the following purchases come back paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    /** The product of the last purchase flow launched, for tests; null before any. */
    public static String getLastSkuForTest() {
        return lastSku;
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastSku = params.getSku();
        if (paid) {
            listener.onPurchasesUpdated(BillingResponse.OK,
                    Collections.singletonList(new Purchase(params.getSku())));
        } else {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        }
        return BillingResponse.OK;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
