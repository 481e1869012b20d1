package com.free.vpn.proxy.hotspot.presentation.mvp.servers;

import d.f.a.b.a_2;
import d.f.a.h_2;
import d.f.a.l;

public class ServerSelectPresenter$$ViewStateProvider extends l {

    /**
     * Returns a new ServerSelectView$$State on each call, so nothing is shared between calls.
     */
    @Override
    public a_2<? extends h_2> a() {
        return new ServerSelectView$$State();
    }
}
