/*
 * Returns a new MainView$$State on each getViewState call, the object that wraps every MainView
 * call in a replayable command.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class MainPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainView$$State();
    }
}
