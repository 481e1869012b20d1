package com.free.vpn.proxy.hotspot.domain.feature.vpn;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;

public interface VpnStateObserver {

    /**
     * userAction is true for states reported by start and stop work, and false for plain refreshes.
     */
    void onStateChanged(PandaState.State state, boolean userAction);

    void onServerChanged(Server server);

    void onVpnReset();
}
