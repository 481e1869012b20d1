/*
 * Presenter for the splash guide screen, whose two exits both go to MainActivity through the
 * inherited router with clearing on. completeGuide first calls reset on the injected app data,
 * while navigateToMain leaves it untouched. purchase hands a fixed product id and the caller's
 * callback to the BillingManager singleton, so the purchase outcome reaches the caller only
 * through that callback.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide;

import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingCallback;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingManager;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;

public class SplashGuidePresenter extends BasePresenter<SplashGuideView> {

    private IAppData appData;

    public SplashGuidePresenter() {

    }

    public void setAppData(IAppData appData) {
        this.appData = appData;
    }

    public void navigateToMain() {
        router.navigateClearing(MainActivity.class, true);
    }

    public void completeGuide() {
        // appData must have been set through setAppData before this runs; otherwise this line
        // throws NullPointerException.
        appData.reset();
        router.navigateClearing(MainActivity.class, true);
    }


    public void purchase(BillingCallback callback) {
        BillingManager.getInstance().startPurchase(callback, "half_year.price_42.trial_7");
    }

}
