package com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;

import d.f.a.b.a_2;
import d.f.a.b.b_2;

import java.util.Set;

/**
 * Each view method records a command with a.b, delivers the call to every view in b, then calls
 * a.a. A method added to VpnView needs these same three steps and its own command class.
 */
public class VpnView$$State extends a_2<VpnView> implements VpnView {

    @Override
    public void onPandaStateChanged(PandaState.State state) {
        OnPandaStateChangedCommand onPandaStateChangedCommand = new OnPandaStateChangedCommand(state);
        // a.b runs before the attachment check, so the command is recorded even when no view is
        // attached.
        a.b(onPandaStateChangedCommand);

        Set<VpnView> set = b;
        // With no view attached nothing is delivered, and a.a is skipped for this command.
        if (set == null || set.isEmpty()) {
            return;
        }
        for (VpnView vpnView : b) {
            vpnView.onPandaStateChanged(state);
        }
        // a.a is reached only after at least one view has received the call.
        a.a(onPandaStateChangedCommand);
    }

    /**
     * Keeps the state so that a(view) can repeat the same call on a view later.
     */
    public class OnPandaStateChangedCommand extends b_2<VpnView> {
        public final PandaState.State state;

        OnPandaStateChangedCommand(PandaState.State state) {
            // Every command passes its method name and d.f.a.b.a.a_2.class to the base class. The
            // name must match the VpnView method it repeats.
            super("onPandaStateChanged", d.f.a.b.a.a_2.class);
            this.state = state;
        }

        @Override
        public void a(VpnView vpnView) {
            vpnView.onPandaStateChanged(this.state);
        }
    }

    @Override
    public void onAdFinish() {
        OnAdFinishCommand onAdFinishCommand = new OnAdFinishCommand();
        a.b(onAdFinishCommand);

        Set<VpnView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (VpnView vpnView : b) {
            vpnView.onAdFinish();
        }
        a.a(onAdFinishCommand);
    }

    public class OnAdFinishCommand extends b_2<VpnView> {
        OnAdFinishCommand() {
            super("onAdFinish", d.f.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnView vpnView) {
            vpnView.onAdFinish();
        }
    }

    @Override
    public void onVpnConnectionError() {
        OnVpnConnectionErrorCommand onVpnConnectionErrorCommand = new OnVpnConnectionErrorCommand();
        a.b(onVpnConnectionErrorCommand);

        Set<VpnView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (VpnView vpnView : b) {
            vpnView.onVpnConnectionError();
        }
        a.a(onVpnConnectionErrorCommand);
    }

    public class OnVpnConnectionErrorCommand extends b_2<VpnView> {
        OnVpnConnectionErrorCommand() {
            super("onVpnConnectionError", d.f.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnView vpnView) {
            vpnView.onVpnConnectionError();
        }
    }

    @Override
    public void checkOverlayPermission() {
        CheckOverlayPermissionCommand checkOverlayPermissionCommand = new CheckOverlayPermissionCommand();
        a.b(checkOverlayPermissionCommand);

        Set<VpnView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (VpnView vpnView : b) {
            vpnView.checkOverlayPermission();
        }
        a.a(checkOverlayPermissionCommand);
    }

    public class CheckOverlayPermissionCommand extends b_2<VpnView> {
        CheckOverlayPermissionCommand() {
            super("checkOverlayPermission", d.f.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnView vpnView) {
            vpnView.checkOverlayPermission();
        }
    }

    @Override
    public void onServerChanged(Server server) {
        OnServerChangedCommand onServerChangedCommand = new OnServerChangedCommand(server);
        a.b(onServerChangedCommand);

        Set<VpnView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (VpnView vpnView : b) {
            vpnView.onServerChanged(server);
        }
        a.a(onServerChangedCommand);
    }

    /**
     * The server reference is kept as passed and handed unchanged to each view.
     */
    public class OnServerChangedCommand extends b_2<VpnView> {
        public final Server server;

        OnServerChangedCommand(Server server) {
            super("onServerChanged", d.f.a.b.a.a_2.class);
            this.server = server;
        }

        @Override
        public void a(VpnView vpnView) {
            vpnView.onServerChanged(this.server);
        }
    }

    @Override
    public void onPremiumChanged(boolean premium) {
        OnPremiumChangedCommand onPremiumChangedCommand = new OnPremiumChangedCommand(premium);
        a.b(onPremiumChangedCommand);

        Set<VpnView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (VpnView vpnView : b) {
            vpnView.onPremiumChanged(premium);
        }
        a.a(onPremiumChangedCommand);
    }

    public class OnPremiumChangedCommand extends b_2<VpnView> {
        public final boolean premium;

        OnPremiumChangedCommand(boolean premium) {
            super("onPremiumChanged", d.f.a.b.a.a_2.class);
            this.premium = premium;
        }

        @Override
        public void a(VpnView vpnView) {
            vpnView.onPremiumChanged(this.premium);
        }
    }
}
