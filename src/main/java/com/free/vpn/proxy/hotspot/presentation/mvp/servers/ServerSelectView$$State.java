/*
 * Records each ServerSelectView call as an AddToEndStrategy command and forwards it to the
 * attached views, so a view can later be given the server list and premium flag again.
 * ServerSelectPresenter sends initPremiumState first and onServersLoaded once loading finishes.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.servers;

import com.free.vpn.proxy.hotspot.data.model.Server;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

/**
 * Follows the same steps as VpnView$$State. mViewCommands.beforeApply runs before the attachment
 * check, and mViewCommands.afterApply runs only after delivery to at least one view in mViews.
 */
public class ServerSelectView$$State extends MvpViewState<ServerSelectView> implements ServerSelectView {

    @Override
    public void onServersLoaded(List<Server> servers, String selectedServerId) {
        // selectedServerId holds whatever the caller passes. ServerSelectPresenter passes
        // appData.getServerName().
        OnServersLoadedCommand onServersLoadedCommand = new OnServersLoadedCommand(servers, selectedServerId);
        mViewCommands.beforeApply(onServersLoadedCommand);

        // With no view attached, the call is not delivered now and afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ServerSelectView serverSelectView : mViews) {
            serverSelectView.onServersLoaded(servers, selectedServerId);
        }
        mViewCommands.afterApply(onServersLoadedCommand);
    }

    /**
     * Keeps the list reference and the name as they were passed, so apply can repeat the same
     * call.
     */
    public class OnServersLoadedCommand extends ViewCommand<ServerSelectView> {
        public final List<Server> servers;
        public final String selectedServerId;

        OnServersLoadedCommand(List<Server> servers, String selectedServerId) {
            // The name string must match the interface method that apply repeats.
            super("onServersLoaded", AddToEndStrategy.class);
            this.servers = servers;
            this.selectedServerId = selectedServerId;
        }

        @Override
        public void apply(ServerSelectView serverSelectView) {
            serverSelectView.onServersLoaded(this.servers, this.selectedServerId);
        }
    }

    @Override
    public void initPremiumState(boolean premium) {
        // The premium flag is recorded before any view sees it.
        InitPremiumStateCommand initPremiumStateCommand = new InitPremiumStateCommand(premium);
        mViewCommands.beforeApply(initPremiumStateCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (ServerSelectView serverSelectView : mViews) {
            serverSelectView.initPremiumState(premium);
        }
        mViewCommands.afterApply(initPremiumStateCommand);
    }

    /**
     * Keeps the premium flag so that apply can repeat initPremiumState on a view.
     */
    public class InitPremiumStateCommand extends ViewCommand<ServerSelectView> {
        public final boolean premium;

        InitPremiumStateCommand(boolean premium) {
            super("initPremiumState", AddToEndStrategy.class);
            this.premium = premium;
        }

        @Override
        public void apply(ServerSelectView serverSelectView) {
            serverSelectView.initPremiumState(this.premium);
        }
    }
}
