/*
 * Returns a new SettingsView$$State on each getViewState call, giving the settings presenter its
 * own view-state object.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.settings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsView$$State();
    }
}
