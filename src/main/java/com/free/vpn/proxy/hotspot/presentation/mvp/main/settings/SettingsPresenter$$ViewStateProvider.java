package com.free.vpn.proxy.hotspot.presentation.mvp.main.settings;

import d.f.a.b.a_2;
import d.f.a.h_2;
import d.f.a.l;

/**
 * Every call returns a new SettingsView$$State, never a shared one.
 */
public class SettingsPresenter$$ViewStateProvider extends l {

    @Override
    public a_2<? extends h_2> a() {
        return new SettingsView$$State();
    }
}
