/*
 * Supplies the view state for VpnPresenter: each getViewState call builds a new VpnView$$State
 * that records view commands.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class VpnPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VpnView$$State();
    }
}
