/*
 * Reads and writes the connected flag in the app data: refreshVpnButton pushes the stored flag to
 * the view, and setVpnEnabled stores a new one. setAppData must be called before either method.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.settings;

import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    private IAppData appData;

    public void setAppData(IAppData appData) {
        this.appData = appData;
    }

    public void refreshVpnButton() {
        getView().initVpnButtonState(appData.isConnected());
    }

    public void setVpnEnabled(boolean enabled) {
        appData.setConnected(enabled);
    }
}
