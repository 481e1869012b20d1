/*
 * Drives the VPN through start, stop and restart jobs and reports each resulting state to one
 * VpnStateObserver. A server change builds the VpnConfig that the start job uses. handleState then
 * picks a job from the state the UI shows, and subscribeTo disposes any running job before
 * subscribing the next. Each job polls on a new thread, so observer callbacks from jobs arrive off
 * the main thread. refreshState and notifyCurrentState report the present state with userAction
 * false.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp;

import android.content.Intent;
import android.text.TextUtils;

import com.free.vpn.proxy.hotspot.data.model.ConfigResponse;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.util.OverlayUtils;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.IVpnAgent;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnContextHost;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnStateObserver;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.listener.ServerChangedListener;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState.State;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.utils.AppUtils;
import com.veltazo.lib.SignalHelper;
import com.veltazo.lib.SignalService;
import com.veltazo.lib.model.VpnConfig;
import com.veltazo.lib.utils.VpnConfigFactory;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VpnAgent implements IVpnAgent, ServerChangedListener {

    private IAppData appData;
    private VpnContextHost contextHost;
    private VpnStateObserver observer;
    private VpnConfig config;
    private Completable startCompletable;
    private Completable stopCompletable;
    private Completable restartCompletable;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both completion and error rebuild the jobs, so the next handleState subscribes to fresh
     * instances. An error ends the job as Disabled.
     */
    private CompletableObserver completableObserver = new CompletableObserver() {

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onComplete() {
            initCompletables();
        }

        @Override
        public void onError(Throwable e) {
            initCompletables();
            notifyObserver(State.Disabled, true);
        }
    };

    /**
     * Package-private; VpnAgentFactory builds it from a fragment. It also initialises the shared
     * notification manager and points the notification's tap action at MainActivity.
     */
    VpnAgent(VpnContextHost contextHost) {
        this.contextHost = contextHost;
        this.appData = AppData.getInstance(contextHost.getContext());

        VpnNotificationManager.getInstance().init(contextHost.getContext());
        VpnNotificationManager.getInstance().setActivityClass(MainActivity.class);

        initCompletables();
    }

    private void initCompletables() {
        stopCompletable = createStopCompletable();
        startCompletable = createStartCompletable();
        restartCompletable = createRestartCompletable();
    }

    /**
     * Overlay readiness needs both device support and the granted draw permission.
     */
    private Boolean isOverlayReady() {
        return AppUtils.isOverlaySupported()
                && OverlayUtils.canDrawOverlays(contextHost.getContext());
    }

    /**
     * Unlike refreshState, this skips the stored-config check and reports Disabled rather than
     * Sleep when not connected.
     */
    private void notifyCurrentState() {
        State targetState;
        if (!isOverlayReady()) {
            targetState = State.Profile;
        } else {
            targetState = isConnected() ? State.Connected : State.Disabled;
        }
        if (observer != null) {
            observer.onStateChanged(targetState, false);
        }
    }

    /**
     * If already connected, the job ends as Connected at once. Otherwise it reports Connecting and
     * asks to start the VPN. A returned intent is launched for result with code 233 and the job
     * ends as Disabled. With no intent, the job blocks its thread, checking every 2 s, until the
     * service reports connected or the job is disposed.
     */
    private Completable createStartCompletable() {
        return Observable.fromCallable(() -> {
            State targetState = State.Disabled;
            if (!isConnected()) {
                observer.onStateChanged(State.Connecting, true);
                // config is read when the job runs rather than when it was built, so the job uses
                // the config from the latest onServerChanged.
                Intent intent = SignalHelper.getInstance().startVpn(contextHost.getContext(), config, AppService.class);
                if (intent != null) {
                    launchVpnIntent(intent);
                    return targetState;
                }

                while (!SignalService.isConnected()) {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        return targetState;
                    }
                }
            }
            targetState = State.Connected;
            return targetState;
        }).flatMapCompletable(this::completeWithState).subscribeOn(Schedulers.newThread());
    }

    /**
     * Polls every 400 ms until the service reports disconnected or the job is disposed. Any failure
     * is printed, and the job still ends as Disabled.
     */
    private Completable createStopCompletable() {
        return Observable.fromCallable(() -> {
            try {
                if (isConnected()) {
                    SignalHelper.getInstance().stopVpn();
                    while (SignalService.isConnected()) {
                        try {
                            Thread.sleep(400L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return State.Disabled;
        }).flatMapCompletable(this::completeWithState).subscribeOn(Schedulers.newThread());
    }

    /**
     * Runs a stop job and then a fresh start job in order, so the start waits until the disconnect
     * has finished.
     */
    private Completable createRestartCompletable() {
        return createStopCompletable().andThen(createStartCompletable());
    }

    public boolean isConnected() {
        return SignalService.isConnected();
    }

    /**
     * Once disposed, the composite also disposes any job added later through subscribeTo as soon
     * as that job subscribes.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Setting the observer reports the current state to it at once.
     */
    public void setObserver(VpnStateObserver observer) {
        this.observer = observer;
        refreshState();
    }

    /**
     * Asks the library to start with the current config, without the service class that the start
     * job passes. Returns true when no intent comes back, meaning no activity has to be launched.
     */
    public boolean tryStartVpn() {
        Intent intent = SignalHelper.getInstance().startVpn(contextHost.getContext(), config);
        return intent == null;
    }

    /**
     * Reports the job's final state with userAction set, then completes at once.
     */
    private CompletableSource completeWithState(State state) {
        notifyObserver(state, true);
        return CompletableObserver::onComplete;
    }

    /**
     * Clearing the composite disposes any job still running before the new one subscribes.
     */
    private void subscribeTo(Completable completable) {
        if (disposables != null) {
            disposables.clear();
        }
        completable.subscribe(completableObserver);
    }

    /**
     * An empty stored encrypted config or IP gives LoadConfig. Otherwise overlay readiness decides
     * between Profile and the connection check, which gives Connected or Sleep.
     */
    public void refreshState() {
        if (TextUtils.isEmpty(appData.getEncryptedConfig())
                || TextUtils.isEmpty(appData.getIp())) {
            notifyObserver(State.LoadConfig, false);
            return;
        }
        if (isOverlayReady()) {
            if (isConnected()) {
                notifyObserver(State.Connected, false);
            } else {
                notifyObserver(State.Sleep, false);
            }
        } else {
            notifyObserver(State.Profile, false);
        }
    }

    /**
     * Acts on the state shown: Connected or Connecting start the stop job, Disabled or Sleep start
     * the start job, and any other state, such as Profile or LoadConfig, does nothing.
     */
    public void handleState(State state) {
        switch (state) {
            case Connected:
            case Connecting:
                subscribeTo(stopCompletable); // reset to disconnect
                break;
            case Disabled:
            case Sleep:
                subscribeTo(startCompletable);
                break;
            default:
                break;
        }
    }

    /**
     * A null server or response is ignored. Otherwise the config is rebuilt and the jobs are
     * recreated. A connected agent then restarts onto the new server and an idle one reports its
     * current state. ignoreUpdate suppresses both, leaving only the new config and the observer's
     * onServerChanged.
     */
    @Override
    public void onServerChanged(Server server, ConfigResponse configResponse,
                                Long requestStartTime, Long requestEndTime, boolean ignoreUpdate) {
        if (server == null || configResponse == null) {
            return;
        }
        config = VpnConfigFactory.createConfig(server, configResponse,
                requestStartTime, requestEndTime);

        if (observer != null) {
            observer.onServerChanged(server);
        }

        initCompletables();
        if (isConnected() && !ignoreUpdate) {
            subscribeTo(restartCompletable);
        } else if (!ignoreUpdate) {
            notifyCurrentState();
        }
    }

    /**
     * Request code 233 identifies this launch in the host's onActivityResult.
     */
    private void launchVpnIntent(Intent intent) {
        if (contextHost != null) {
            contextHost.startActivityForResult(intent, 233);
        } else {
            notifyObserver(State.Disabled, false);
        }
    }

    private void notifyObserver(State state, boolean userAction) {
        if (observer != null) {
            observer.onStateChanged(state, userAction);
        }
    }
}
