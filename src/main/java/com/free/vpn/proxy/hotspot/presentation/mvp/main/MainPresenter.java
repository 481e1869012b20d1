/*
 * Drives the main screen. initialize stores the app data, then either sends the user to the splash
 * screen or sets the screen up, hooking the rating and banner callbacks and subscribing to the
 * event bus. appData is set only in initialize, so that call must come before any method that
 * reads it. Billing changes, including the one onPremiumDisabled posts, return through
 * onMessageEvent as onPremiumChanged on the view.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main;

import android.text.TextUtils;

import com.free.vpn.proxy.hotspot.domain.feature.ads.AdStorage;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingChanged;
import com.free.vpn.proxy.hotspot.domain.feature.fcm.PushMessagingService;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricManager;
import com.free.vpn.proxy.hotspot.domain.feature.rating.RatingManager;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.BuyPremiumActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.splash.main.SplashMainActivity;
import com.free.vpn.proxy.hotspot.utils.EventBusCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends BasePresenter<MainView> {

    private IAppData appData;

    /**
     * Both listeners call getView() when they fire, not when they are created, so they reach the
     * view current at that moment.
     */
    private RatingManager.RatingDialogListener ratingListener = () -> getView().showRateDialog();
    private AdStorage.ShowBannerListener bannerListener = (placement, id) -> getView().onShowBanner(placement, id);

    /**
     * Goes back to the splash screen when neither flag is set, otherwise sets up the main screen.
     */
    private void setupInitialScreen() {
        // Example: autoConnect false and premium false opens the splash screen and skips all setup
        // below; either flag true takes the else branch.
        if (!appData.isAutoConnect() && !appData.isPremium()) {
            router.openScreen(SplashMainActivity.class, true);
        } else {
            getView().initScreen(appData.isPremium());
            RatingManager.getInstance().setListener(ratingListener);
            AdStorage.getInstance().setBannerListener(bannerListener);
            EventBusCompat.register(this);

            // TextUtils.isEmpty is true for a null or empty id, so checking starts only when a
            // server id is stored.
            if (!TextUtils.isEmpty(appData.getServerId())) {
                getView().startCheckingService();
            }
        }
    }

    public void initialize(IAppData appData, boolean isCreate) {
        this.appData = appData;

        setupInitialScreen();

        if (!isCreate) {
            MetricManager.getInstance().flush();
            PushMessagingService.registerStoredToken();
        }
    }

    @Override
    public void onDestroy() {
        EventBusCompat.unregister(this);
        AdStorage.getInstance().destroy();
        super.onDestroy();
    }

    public void startBuyPremium() {
        router.openScreen(BuyPremiumActivity.class);
    }

    public void onSignedIn() {
        getView().startCheckingService();
        getView().showProfile();
    }

    public void onPremiumDisabled() {
        appData.setNotificationShown(false);
        // Once this presenter is registered it receives this event too, so the view also gets
        // onPremiumChanged(false) through onMessageEvent.
        EventBus.getDefault().post(new BillingChanged(false));

        getView().showLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BillingChanged event) {
        getView().onPremiumChanged(event.getPremium());
    }

    public void refreshBanners(boolean force) {
        AdStorage.getInstance().loadBanners(force, bannerListener);
    }
}
