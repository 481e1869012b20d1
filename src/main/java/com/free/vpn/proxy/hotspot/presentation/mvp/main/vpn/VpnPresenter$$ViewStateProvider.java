package com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn;

import d.f.a.b.a_2;
import d.f.a.h_2;
import d.f.a.l;

public class VpnPresenter$$ViewStateProvider extends l {

    /**
     * Returns a new VpnView$$State on each call, so nothing is shared between calls.
     */
    @Override
    public a_2<? extends h_2> a() {
        return new VpnView$$State();
    }
}
