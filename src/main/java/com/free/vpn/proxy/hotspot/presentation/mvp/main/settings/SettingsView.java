package com.free.vpn.proxy.hotspot.presentation.mvp.main.settings;

import d.f.a.h_2;

/**
 * SettingsView$$State implements this, so a new method here needs an override there too.
 */
public interface SettingsView extends h_2 {
    void initVpnButtonState(boolean enabled);
}
