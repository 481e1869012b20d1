/*
 * A single view call that sets the VPN button from a flag.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.settings;

import com.arellomobile.mvp.MvpView;

public interface SettingsView extends MvpView {
    void initVpnButtonState(boolean enabled);
}
