/*
 * Base class for MVP fragments. On attach it logs the subclass's screen to the metrics singleton.
 * On create it gives its presenter a FragmentRouter for this fragment and a Handler on the main
 * looper. Subclasses supply the screen and the presenter.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricManager;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.router.FragmentRouter;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpView;

abstract public class BaseFragment<V extends MvpView, Presenter extends BasePresenter<V>> extends MvpAppCompatFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This runs on every attach, so attaching the same fragment again logs the screen again.
        MetricManager.getInstance().logScreen(getScreen());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, where MvpAppCompatFragment's delegate binds presenter
        // fields, so getPresenter() returns the bound instance here.
        getPresenter().init(new FragmentRouter(this), new Handler(Looper.getMainLooper()));
    }


    abstract public MetricScreen getScreen();

    abstract public Presenter getPresenter();

    /** The fragment's view; support library 28's Fragment has no requireView. */
    public final View requireView() {
        View view = getView();
        // getView() is null before onCreateView returns a view and after that view is destroyed.
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

}
