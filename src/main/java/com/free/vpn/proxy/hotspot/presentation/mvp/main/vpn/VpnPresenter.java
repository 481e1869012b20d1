/*
 * Connects the main VPN screen to the VPN agent, server storage, ads and billing events.
 * initialize must run before anything else, because it sets every field, attaches the observer to
 * the agent, registers for billing events and sends the premium flag to the view. State changes
 * from the agent pass through the observer to the notification, the view and the rating prompt. A
 * LoadConfig state starts a config load, and a failure comes back through the same observer as
 * LoadConfigError. Button presses reach handlePandaState, which may open the premium screen or
 * hand the state to an ad before the agent acts.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.ServersStorage;
import com.free.vpn.proxy.hotspot.domain.feature.ads.AdLoader;
import com.free.vpn.proxy.hotspot.domain.feature.ads.AdStorage;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingChanged;
import com.free.vpn.proxy.hotspot.domain.feature.rating.RatingManager;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnStateObserver;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.VpnAgent;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.VpnNotificationManager;
import com.free.vpn.proxy.hotspot.domain.interactor.LoadConfig;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.domain.storage.ILocalRepository;
import com.free.vpn.proxy.hotspot.domain.storage.IServersStorage;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.BuyPremiumActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;
import com.free.vpn.proxy.hotspot.presentation.ui.servers.ServerSelectActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.usagestat.UsageStatPermissionActivity;
import com.free.vpn.proxy.hotspot.utils.EventBusCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VpnPresenter extends BasePresenter<VpnView> implements AdLoader.InAppAdsCallback {

    /**
     * The agent, app data, storage and config loader are all null until initialize runs.
     */
    private VpnAgent vpnAgent;
    private IAppData appData;
    private IServersStorage serversStorage;
    private LoadConfig loadConfig;

    /**
     * The agent calls this observer, and so does the presenter itself when it reports config
     * errors or a retry.
     */
    private VpnStateObserver vpnStateObserver = new VpnStateObserver() {
        @Override
        public void onStateChanged(PandaState.State state, boolean userAction) {
            // Only LoadConfig starts a config load. Every state still goes on to the notification
            // and view updates below.
            if (state == PandaState.State.LoadConfig) {
                loadConfig();
            }
            VpnNotificationManager.getInstance().updateForState(state, serversStorage.getServer());
            // The view update goes through post, while the notification update above runs
            // directly.
            post(() -> {
                getViewState().onPandaStateChanged(state);
            });
            //ask for rating
            if (state == PandaState.State.Connected && userAction) {
                // The rating prompt is only asked for on Connected reached by a user action, so a
                // restored connection that no one tapped does not trigger it.
                RatingManager.getInstance().onStateChanged(state);
            }
        }

        @Override
        public void onVpnReset() {
            getViewState().onVpnConnectionError();
        }

        @Override
        public void onServerChanged(Server server) {
            post(() -> {
                getViewState().onServerChanged(server);
            });
        }
    };

    /**
     * The load runs through applySchedulers. Its success and failure callbacks change the agent
     * and storage state rather than calling the view directly.
     */
    @SuppressLint("CheckResult")
    private void loadConfig() {
        loadConfig.execute()
                .compose(applySchedulers())
                .subscribe(() -> {
                    // After a successful load the agent refreshes its state and the storage's
                    // selected flag is cleared.
                    vpnAgent.refreshState();
                    serversStorage.setSelected(false);
                }, e -> {
                    // A failure is reported as LoadConfigError with userAction false, which skips
                    // the rating check, and then onVpnReset shows the connection error.
                    vpnStateObserver.onStateChanged(PandaState.State.LoadConfigError, false);
                    vpnStateObserver.onVpnReset();
                });
    }

    @Override
    public void onRewarded() {
        getViewState().onAdFinish();
    }

    @Override
    public void onNotRewarded() {
    }

    /**
     * Unregisters from the event bus and disposes the storage and agent before the base class
     * teardown.
     */
    @Override
    public void onDestroy() {
        EventBusCompat.unregister(this);
        serversStorage.onDestroy();
        vpnAgent.dispose();
        super.onDestroy();
    }

    public void openServerSelect() {
        router.startActivityForResult(ServerSelectActivity.class, 681);
    }

    public void showAd() {
        AdStorage.getInstance().onResume();
    }

    public void hideAd() {
        AdStorage.getInstance().onPause();
    }

    public void openUsageStatPermission() {
        router.startActivityForResult(UsageStatPermissionActivity.class, 171);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BillingChanged event) {
        getViewState().onPremiumChanged(event.getPremium());
    }


    //Methods ==========================================================================================================

    public void initialize(IAppData appData, VpnAgent vpnAgent, ILocalRepository localRepository, LoadConfig loadConfig) {
        this.vpnAgent = vpnAgent;
        this.appData = appData;
        this.loadConfig = loadConfig;
        // The storage is given the agent's connection status at the moment of creation.
        this.serversStorage = new ServersStorage(appData, localRepository, vpnAgent, vpnAgent.isConnected());
        // The observer is attached only after serversStorage exists, because its callbacks read
        // serversStorage.getServer().
        this.vpnAgent.setObserver(vpnStateObserver);
        EventBusCompat.register(this);
        // Makes this presenter the AdStorage callback, so a rewarded ad ends in onRewarded and
        // view.onAdFinish.
        AdStorage.getInstance().setCallback(this);
        // This sends the starting premium value. Later changes arrive through onMessageEvent.
        getViewState().onPremiumChanged(appData.isPremium());
    }

    public void handlePandaState(PandaState.State state, boolean userAction) {
        if (state == PandaState.State.LoadConfigError) {
            // A retry from the error state sends LoadConfig through the observer, which starts
            // loadConfig again and updates the notification and view.
            vpnStateObserver.onStateChanged(PandaState.State.LoadConfig, true);
            return;
        }

        // The Profile state only asks the view to check the overlay permission. The agent is not
        // called.
        if (state == PandaState.State.Profile) {
            getViewState().checkOverlayPermission();
            return;
        }

        // When tryStartVpn returns false, the state goes straight to the agent with no premium
        // offer, ad or counter change.
        if (vpnAgent.tryStartVpn()) {
            // The counter is read and written through getPingInterval and setPingInterval. For
            // example, a value of 4 gives 4 % 3 == 1, so the premium screen opens and 5 is stored.
            // With 5, 5 % 3 is 2, so the check falls through.
            int pandaWorks = appData.getPingInterval();

            // every third non-user attempt opens the premium offer instead
            if (state != PandaState.State.Connected
                    && !userAction && pandaWorks % 3 == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "vpn_button");
                router.startActivity(BuyPremiumActivity.class, bundle);
                appData.setPingInterval(pandaWorks + 1);
                return;
            }

            // A user action skips the ad check. Otherwise, when showAdForState returns true, the
            // agent is not called here and the counter is not advanced.
            if (userAction || !AdStorage.getInstance().showAdForState(state)) {
                vpnAgent.handleState(state);

                // The counter advances only for states other than Connected.
                if (state != PandaState.State.Connected) {
                    appData.setPingInterval(pandaWorks + 1);
                }
            }
        } else vpnAgent.handleState(state);
    }

    public void selectServer(Server server) {
        serversStorage.saveServer(server);
    }

    public void setDisabledState(boolean isOverlay) {
        // With isOverlay true, Disabled goes through the full handlePandaState path as a non-user
        // action. Otherwise only the view is told, and the agent is not called.
        if (isOverlay) {
            handlePandaState(PandaState.State.Disabled, false);
        } else {
            getViewState().onPandaStateChanged(PandaState.State.Disabled);
        }
    }
}
