/*
 * Declares the server screen calls: the loaded server list with the current server name, and the
 * premium flag.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.servers;

import com.free.vpn.proxy.hotspot.data.model.Server;

import com.arellomobile.mvp.MvpView;

import java.util.List;

public interface ServerSelectView extends MvpView {

    void onServersLoaded(List<Server> list, String serverName);

    void initPremiumState(boolean premium);
}
