/*
 * Presenter for the main splash screen that sends premium users on to MainActivity. That happens
 * either at once through routeIfAppReady, or later when a BillingChanged event with premium set
 * arrives on the event bus. The presenter is subscribed from its first view attach until
 * onDestroy, or until purchase, which drops the subscription before starting billing with a fixed
 * product id. Every navigation goes through the inherited router with clearing turned on.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.splash.main;

import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingCallback;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingChanged;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingManager;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.guide.SplashGuideActivity;
import com.free.vpn.proxy.hotspot.utils.EventBusCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashMainPresenter extends BasePresenter<SplashMainView> {

    public SplashMainPresenter() {
    }

    /**
     * Does nothing when the user is not premium, leaving this screen in place.
     */
    public void routeIfAppReady(IAppData appData) {
        if (appData.isPremium()) {
            navigateToMain();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before the base teardown keeps bus events from reaching a presenter that
        // is being destroyed.
        EventBusCompat.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        // Registers only after super.onFirstViewAttach() has run.
        super.onFirstViewAttach();
        EventBusCompat.register(this);
    }

    public void navigateToGuide() {
        router.navigateClearing(SplashGuideActivity.class, true);
    }

    public void navigateToMain() {
        router.navigateClearing(MainActivity.class, true);
    }

    public void purchase(BillingCallback callback) {
        // Unsubscribing first means later BillingChanged events no longer reach this presenter, so
        // the purchase result arrives only through the callback.
        EventBusCompat.unregister(this);
        BillingManager.getInstance().startPurchase(callback, "half_year.price_42.trial_7");
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the navigation starts activities
     * from there; events with premium false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BillingChanged event) {
        if (event.getPremium()) {
            navigateToMain();
        }

    }

}
