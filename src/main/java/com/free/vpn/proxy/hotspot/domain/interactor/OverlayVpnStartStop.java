/*
 * Each instance creates its own ServersStorage with itself as the listener, so it holds the
 * VpnConfig for the stored server once that lookup answers on the main thread. startVpn and
 * restartVpn go through whenConfigReady, which runs the action at once or parks it in a single
 * pending slot that onServerChanged runs after building the config. stopVpn needs no config and
 * acts immediately.
 */
package com.free.vpn.proxy.hotspot.domain.interactor;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.free.vpn.proxy.hotspot.data.model.ConfigResponse;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.data.storage.LocalRepository;
import com.free.vpn.proxy.hotspot.data.storage.ServersStorage;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnContextHost;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.AppService;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.listener.ServerChangedListener;
import com.veltazo.lib.SignalHelper;
import com.veltazo.lib.SignalService;
import com.veltazo.lib.model.VpnConfig;
import com.veltazo.lib.utils.VpnConfigFactory;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts, stops and restarts the VPN away from the VPN screen (overlay, its dialog, AppService),
 * with the config of the stored server. The servers storage reports that config shortly after
 * construction; a start or restart asked for before then runs once it is there.
 */
public class OverlayVpnStartStop implements ServerChangedListener {

    private VpnContextHost contextHost;
    /**
     * Null until onServerChanged receives both a server and a config; later picks replace it.
     */
    private VpnConfig config;
    /**
     * Only one action waits: a second start or restart before the config arrives replaces the
     * first.
     */
    private Runnable pending;

    public OverlayVpnStartStop(VpnContextHost contextHost) {
        this.contextHost = contextHost;
        Context context = contextHost.getContext();
        // The storage is not kept; passing SignalService.isConnected() marks the first pick as
        // ignoreUpdate when already connected.
        new ServersStorage(AppData.getInstance(context), LocalRepository.getInstance(context), this,
                SignalService.isConnected());
    }

    /**
     * True when the VPN starts. Without VPN consent the consent intent is launched on the host
     * for result 233 and the result is false.
     */
    public boolean startVpn() {
        Intent intent = VpnService.prepare(contextHost.getContext());
        if (intent != null) {
            contextHost.startActivityForResult(intent, 233);
            return false;
        }
        whenConfigReady(() -> SignalHelper.getInstance().startVpn(contextHost.getContext(), config,
                AppService.class));
        return true;
    }

    public void stopVpn() {
        SignalHelper.getInstance().stopVpn();
    }

    /**
     * Stops the tunnel and, once it is down, starts it again, off the calling thread.
     */
    public void restartVpn() {
        whenConfigReady(() -> Completable.fromAction(() -> {
            SignalHelper.getInstance().stopVpn();
            // Polls every 400 ms on the new thread until SignalService reports the tunnel down, so
            // the start does not race the stop.
            while (SignalService.isConnected()) {
                Thread.sleep(400L);
            }
            SignalHelper.getInstance().startVpn(contextHost.getContext(), config, AppService.class);
        }).subscribeOn(Schedulers.newThread()).subscribe(() -> { }, Throwable::printStackTrace));
    }

    private void whenConfigReady(Runnable action) {
        if (config != null) {
            action.run();
        } else {
            pending = action;
        }
    }

    @Override
    public void onServerChanged(Server server, ConfigResponse configResponse,
                                Long requestStartTime, Long requestEndTime, boolean ignoreUpdate) {
        // A pick without a stored config leaves config null and keeps any pending action waiting;
        // ignoreUpdate plays no part here.
        if (server == null || configResponse == null) {
            return;
        }
        config = VpnConfigFactory.createConfig(server, configResponse, requestStartTime, requestEndTime);
        if (pending != null) {
            // pending is cleared before the action runs, so each parked action runs only once.
            Runnable action = pending;
            pending = null;
            action.run();
        }
    }
}
