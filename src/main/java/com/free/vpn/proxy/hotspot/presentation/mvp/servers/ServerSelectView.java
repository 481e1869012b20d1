package com.free.vpn.proxy.hotspot.presentation.mvp.servers;

import com.free.vpn.proxy.hotspot.data.model.Server;

import d.f.a.h_2;

import java.util.List;

public interface ServerSelectView extends h_2 {

    /**
     * The second argument holds appData.getServerName(), not a Server.
     */
    void onServersLoaded(List<Server> list, String server);

    void initPremiumState(boolean premium);
}
