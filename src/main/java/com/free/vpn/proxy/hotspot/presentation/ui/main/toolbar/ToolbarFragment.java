/*
 * Base for screens with a toolbar title: each onStart, including returns from the back stack,
 * reports the fragment to its host when the host implements ToolbarObserver.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar;

import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.base.BaseFragment;

import com.arellomobile.mvp.MvpView;

public abstract class ToolbarFragment<V extends MvpView, Presenter extends BasePresenter<V>> extends BaseFragment<V, Presenter>  {
    protected abstract int getTitleResId();

    @Override
    public void onStart() {
        super.onStart();
        if (getContext() instanceof ToolbarObserver) {
            ((ToolbarObserver) getContext()).onFragmentStarted(this);
        }
    }
}
