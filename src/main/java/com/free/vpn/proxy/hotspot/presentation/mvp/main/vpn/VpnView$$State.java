package com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Each view method records a command with beforeApply, delivers the call to every view in mViews, then
 * calls afterApply. A method added to VpnView needs these same three steps and its own command class.
 */
public class VpnView$$State extends MvpViewState<VpnView> implements VpnView {

    @Override
    public void onPandaStateChanged(PandaState.State state) {
        OnPandaStateChangedCommand onPandaStateChangedCommand = new OnPandaStateChangedCommand(state);
        // beforeApply runs before the attachment check, so the command is recorded even when no view is
        // attached.
        mViewCommands.beforeApply(onPandaStateChangedCommand);

        // With no view attached nothing is delivered, and afterApply is skipped for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (VpnView vpnView : mViews) {
            vpnView.onPandaStateChanged(state);
        }
        // afterApply is reached only after at least one view has received the call.
        mViewCommands.afterApply(onPandaStateChangedCommand);
    }

    /**
     * Keeps the state so that apply(view) can repeat the same call on a view later.
     */
    public class OnPandaStateChangedCommand extends ViewCommand<VpnView> {
        public final PandaState.State state;

        OnPandaStateChangedCommand(PandaState.State state) {
            // Every command passes its method name and AddToEndStrategy.class to the base class. The
            // name must match the VpnView method it repeats.
            super("onPandaStateChanged", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(VpnView vpnView) {
            vpnView.onPandaStateChanged(this.state);
        }
    }

    @Override
    public void onAdFinish() {
        OnAdFinishCommand onAdFinishCommand = new OnAdFinishCommand();
        mViewCommands.beforeApply(onAdFinishCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (VpnView vpnView : mViews) {
            vpnView.onAdFinish();
        }
        mViewCommands.afterApply(onAdFinishCommand);
    }

    public class OnAdFinishCommand extends ViewCommand<VpnView> {
        OnAdFinishCommand() {
            super("onAdFinish", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(VpnView vpnView) {
            vpnView.onAdFinish();
        }
    }

    @Override
    public void onVpnConnectionError() {
        OnVpnConnectionErrorCommand onVpnConnectionErrorCommand = new OnVpnConnectionErrorCommand();
        mViewCommands.beforeApply(onVpnConnectionErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (VpnView vpnView : mViews) {
            vpnView.onVpnConnectionError();
        }
        mViewCommands.afterApply(onVpnConnectionErrorCommand);
    }

    public class OnVpnConnectionErrorCommand extends ViewCommand<VpnView> {
        OnVpnConnectionErrorCommand() {
            super("onVpnConnectionError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(VpnView vpnView) {
            vpnView.onVpnConnectionError();
        }
    }

    @Override
    public void checkOverlayPermission() {
        CheckOverlayPermissionCommand checkOverlayPermissionCommand = new CheckOverlayPermissionCommand();
        mViewCommands.beforeApply(checkOverlayPermissionCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (VpnView vpnView : mViews) {
            vpnView.checkOverlayPermission();
        }
        mViewCommands.afterApply(checkOverlayPermissionCommand);
    }

    public class CheckOverlayPermissionCommand extends ViewCommand<VpnView> {
        CheckOverlayPermissionCommand() {
            super("checkOverlayPermission", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(VpnView vpnView) {
            vpnView.checkOverlayPermission();
        }
    }

    @Override
    public void onServerChanged(Server server) {
        OnServerChangedCommand onServerChangedCommand = new OnServerChangedCommand(server);
        mViewCommands.beforeApply(onServerChangedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (VpnView vpnView : mViews) {
            vpnView.onServerChanged(server);
        }
        mViewCommands.afterApply(onServerChangedCommand);
    }

    /**
     * The server reference is kept as passed and handed unchanged to each view.
     */
    public class OnServerChangedCommand extends ViewCommand<VpnView> {
        public final Server server;

        OnServerChangedCommand(Server server) {
            super("onServerChanged", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.server = server;
        }

        @Override
        public void apply(VpnView vpnView) {
            vpnView.onServerChanged(this.server);
        }
    }

    @Override
    public void onPremiumChanged(boolean premium) {
        OnPremiumChangedCommand onPremiumChangedCommand = new OnPremiumChangedCommand(premium);
        mViewCommands.beforeApply(onPremiumChangedCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (VpnView vpnView : mViews) {
            vpnView.onPremiumChanged(premium);
        }
        mViewCommands.afterApply(onPremiumChangedCommand);
    }

    public class OnPremiumChangedCommand extends ViewCommand<VpnView> {
        public final boolean premium;

        OnPremiumChangedCommand(boolean premium) {
            super("onPremiumChanged", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.premium = premium;
        }

        @Override
        public void apply(VpnView vpnView) {
            vpnView.onPremiumChanged(this.premium);
        }
    }
}
