/*
 * Connects each screen activity to its presenter. After Moxy has bound the presenter, onCreate
 * passes it a router for this activity and a main-looper handler, then logs the screen to
 * MetricManager. Subclasses supply the presenter and the screen value.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.MvpView;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricManager;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.router.ActivityRouter;

/**
 * Base of every screen activity. Moxy binds the presenter in super.onCreate; it then gets a router
 * bound to this activity and a main-looper handler, as BaseFragment does for fragments.
 */
public abstract class BaseActivity<V extends MvpView, Presenter extends BasePresenter<V>> extends MvpAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate: before that call getPresenter still returns null.
        getPresenter().init(new ActivityRouter(this), new Handler(Looper.getMainLooper()));
        MetricManager.getInstance().logScreen(getMetricScreen());
    }

    abstract public Presenter getPresenter();

    abstract public MetricScreen getMetricScreen();
}
