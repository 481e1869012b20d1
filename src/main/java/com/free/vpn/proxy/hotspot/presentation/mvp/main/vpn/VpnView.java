/*
 * Declares the calls VpnPresenter makes on its screen: server, connection state, premium flag, ad
 * finished, connection error and overlay-permission check.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;

import com.arellomobile.mvp.MvpView;

public interface VpnView extends MvpView {

    void onServerChanged(Server server);

    void onPandaStateChanged(PandaState.State state);

    void onPremiumChanged(boolean premium);

    void onAdFinish();

    void onVpnConnectionError();

    void checkOverlayPermission();
}
