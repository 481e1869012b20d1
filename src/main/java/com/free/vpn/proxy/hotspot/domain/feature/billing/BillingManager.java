/*
 * Runs one subscription purchase per startPurchase call: it builds a new billing client bound to
 * the caller's Activity, connects, and launches the purchase flow for the given SKU. Setup and
 * launch failures are fed into the same onPurchasesUpdated path as the store's own results, so
 * every outcome is sorted in one place. The singleton holds no state; each call keeps its Activity
 * and callback in the listener it creates.
 */
package com.free.vpn.proxy.hotspot.domain.feature.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.free.vpn.proxy.hotspot.data.storage.AppData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Starts subscription purchases with the store's billing client. A paid purchase is stored as
 * premium and posted as BillingChanged(true); every other answer goes to the caller's callback.
 */
public class BillingManager {

    private static BillingManager instance;

    public static synchronized BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    private BillingManager() {
    }

    public void startPurchase(BillingCallback callback, String sku) {
        Activity activity = callback.getActivity();
        // A screen that is already gone cannot show the store's purchase flow.
        if (activity == null) {
            return;
        }
        // The listener captures this call's activity and callback, so each purchase answers the
        // screen that started it.
        PurchasesUpdatedListener listener = (responseCode, purchases) ->
                onPurchasesUpdated(activity, callback, responseCode, purchases);
        BillingClient client = BillingClient.newBuilder(activity).setListener(listener).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode != BillingClient.BillingResponse.OK) {
                    // A failed setup is routed as if the store had answered with that code and no
                    // purchases, so BILLING_UNAVAILABLE reaches onBillingUnavailable and other
                    // codes reach onError.
                    listener.onPurchasesUpdated(responseCode, null);
                    return;
                }
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(BillingClient.SkuType.SUBS)
                        .build();
                int launchCode = client.launchBillingFlow(activity, params);
                if (launchCode != BillingClient.BillingResponse.OK) {
                    listener.onPurchasesUpdated(launchCode, null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is reported as unavailable; no reconnect is tried.
                callback.onBillingUnavailable();
            }
        });
    }

    private void onPurchasesUpdated(Activity activity, BillingCallback callback, int responseCode,
                                    List<Purchase> purchases) {
        // Success needs an OK code and at least one purchase; OK with a null or empty list falls
        // through to onError with the OK code in its message.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            AppData.getInstance(activity).setPremium(true);
            EventBus.getDefault().post(new BillingChanged(true));
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            callback.onPurchaseCanceled();
        } else if (responseCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE) {
            callback.onBillingUnavailable();
        } else {
            callback.onError("Billing error " + responseCode);
        }
    }
}
