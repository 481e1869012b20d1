/*
 * Launch screen. BaseActivity binds the presenter and logs the Splash metric. onCreate then passes
 * AppData to the presenter's routeIfAppReady and, when the user is not premium, asks it to
 * navigate to the guide.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.splash.main;

import android.os.Bundle;

import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.main.SplashMainPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.main.SplashMainView;
import com.free.vpn.proxy.hotspot.presentation.ui.base.BaseActivity;

/**
 * The launcher. Premium users go straight to the main screen; everyone else goes through the guide.
 */
public class SplashMainActivity extends BaseActivity<SplashMainView, SplashMainPresenter>
        implements SplashMainView {

    /** Package-private so SplashMainActivity$$PresentersBinder can assign it. */
    SplashMainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the presenter field is null until Moxy binds it here.
        super.onCreate(savedInstanceState);

        AppData appData = AppData.getInstance(this);
        // Runs for every user; the guide step below follows only when isPremium is false.
        presenter.routeIfAppReady(appData);
        if (!appData.isPremium()) {
            presenter.navigateToGuide();
        }
    }

    @Override
    public SplashMainPresenter getPresenter() {
        return presenter;
    }

    @Override
    public MetricScreen getMetricScreen() {
        return MetricScreen.Splash;
    }
}
