/*
 * Supplies the view state for ServerSelectPresenter: each getViewState call builds a new
 * ServerSelectView$$State.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.servers;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ServerSelectPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ServerSelectView$$State();
    }
}
