/*
 * Returns a new ShareView$$State on each getViewState call, giving the share presenter its own
 * view-state object.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.share;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SharePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ShareView$$State();
    }
}
