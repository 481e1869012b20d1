/*
 * Handles the premium screen's actions. Going back or opening the main screen goes through the
 * router set by init, and a purchase goes to the shared BillingManager.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium;

import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingCallback;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingManager;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;

public class BuyPremiumPresenter extends BasePresenter<BuyPremiumView> {

    public void close() {
        router.back();
    }

    public void purchase(BillingCallback callback, String sku) {
        // The sku chooses the product; the outcome is reported to the callback, not to the view.
        BillingManager.getInstance().startPurchase(callback, sku);
    }

    public void openMainScreen() {
        router.openScreen(MainActivity.class, true);
    }
}
