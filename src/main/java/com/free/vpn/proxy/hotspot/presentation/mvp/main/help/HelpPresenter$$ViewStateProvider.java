/*
 * Returns a new HelpView$$State on each getViewState call, giving the help presenter its own
 * view-state object.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.help;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class HelpPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HelpView$$State();
    }
}
