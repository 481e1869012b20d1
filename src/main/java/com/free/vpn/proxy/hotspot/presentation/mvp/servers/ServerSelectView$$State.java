package com.free.vpn.proxy.hotspot.presentation.mvp.servers;

import com.free.vpn.proxy.hotspot.data.model.Server;

import d.f.a.b.a_2;
import d.f.a.b.b_2;

import java.util.List;
import java.util.Set;

/**
 * Follows the same steps as VpnView$$State. a.b runs before the attachment check, and a.a runs
 * only after delivery to at least one view in b.
 */
public class ServerSelectView$$State extends a_2<ServerSelectView> implements ServerSelectView {

    @Override
    public void onServersLoaded(List<Server> servers, String selectedServerId) {
        OnServersLoadedCommand onServersLoadedCommand = new OnServersLoadedCommand(servers, selectedServerId);
        a.b(onServersLoadedCommand);

        Set<ServerSelectView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ServerSelectView serverSelectView : b) {
            serverSelectView.onServersLoaded(servers, selectedServerId);
        }
        a.a(onServersLoadedCommand);
    }

    public class OnServersLoadedCommand extends b_2<ServerSelectView> {
        /**
         * The list reference is kept as passed, so a repeated call hands over the list as it is at
         * that time.
         */
        public final List<Server> servers;
        public final String selectedServerId;

        OnServersLoadedCommand(List<Server> servers, String selectedServerId) {
            super("onServersLoaded", d.f.a.b.a.a_2.class);
            this.servers = servers;
            this.selectedServerId = selectedServerId;
        }

        @Override
        public void a(ServerSelectView serverSelectView) {
            serverSelectView.onServersLoaded(this.servers, this.selectedServerId);
        }
    }

    @Override
    public void initPremiumState(boolean premium) {
        InitPremiumStateCommand initPremiumStateCommand = new InitPremiumStateCommand(premium);
        a.b(initPremiumStateCommand);

        Set<ServerSelectView> set = b;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ServerSelectView serverSelectView : b) {
            serverSelectView.initPremiumState(premium);
        }
        a.a(initPremiumStateCommand);
    }

    public class InitPremiumStateCommand extends b_2<ServerSelectView> {
        public final boolean premium;

        InitPremiumStateCommand(boolean premium) {
            super("initPremiumState", d.f.a.b.a.a_2.class);
            this.premium = premium;
        }

        @Override
        public void a(ServerSelectView serverSelectView) {
            serverSelectView.initPremiumState(this.premium);
        }
    }
}
