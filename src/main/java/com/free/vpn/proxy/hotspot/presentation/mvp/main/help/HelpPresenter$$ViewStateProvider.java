package com.free.vpn.proxy.hotspot.presentation.mvp.main.help;

import d.f.a.b.a_2;
import d.f.a.h_2;
import d.f.a.l;

/**
 * Every call returns a new HelpView$$State, never a shared one.
 */
public class HelpPresenter$$ViewStateProvider extends l {

    @Override
    public a_2<? extends h_2> a() {
        return new HelpView$$State();
    }
}
