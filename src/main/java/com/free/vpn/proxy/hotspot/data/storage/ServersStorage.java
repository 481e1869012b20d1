/*
 * Resolves the stored server choice to a concrete server from the database and pushes it, with the
 * stored config, to a ServerChangedListener. Every path runs through loadServer: the constructor,
 * saveServer after writing the new name, and setSelected(false). Each lookup runs on the io
 * scheduler and reports on the main thread, so server keeps its previous value, null at first,
 * until a result arrives.
 */
package com.free.vpn.proxy.hotspot.data.storage;

import android.text.TextUtils;

import com.free.vpn.proxy.hotspot.data.model.ConfigResponse;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;
import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;
import com.free.vpn.proxy.hotspot.data.storage.db.mapper.ServersMapper;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.listener.ServerChangedListener;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.domain.storage.ILocalRepository;
import com.free.vpn.proxy.hotspot.domain.storage.IServersStorage;
import com.google.gson.Gson;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the server the VPN uses. The stored name (AppData serverName) is the name of the row the
 * user chose in the server list, or Server.OPTIMAL; for a country row the fastest server of that
 * country is used, for the optimal one the fastest of all, vip ones for premium users. Each pick
 * goes to the listener with the stored config and the start and end times of the lookup.
 */
public class ServersStorage implements IServersStorage {

    private final IAppData appData;
    private final ILocalRepository localRepository;
    private final ServerChangedListener listener;
    /**
     * Holds every lookup subscription so onDestroy can cancel them; once it is disposed, lookups
     * added later are disposed at once and never report.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Server server;

    /**
     * With the VPN connected, the first pick does not restart it.
     */
    public ServersStorage(IAppData appData, ILocalRepository localRepository,
                          ServerChangedListener listener, boolean connected) {
        this.appData = appData;
        this.localRepository = localRepository;
        this.listener = listener;
        loadServer(connected);
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public void saveServer(Server server) {
        appData.setServerName(server.getName());
        // Passing false marks this pick as one the listener should act on, unlike the
        // constructor's pick while connected.
        loadServer(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Deselecting re-reads the stored choice and reports it with ignoreUpdate true; selecting
        // does nothing.
        if (!selected) {
            loadServer(true);
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    private void loadServer(boolean ignoreUpdate) {
        ServersDao dao = localRepository.getServersDao();
        boolean vip = appData.isPremium();
        String name = appData.getServerName();
        // optimal is the fallback in every case: the fastest vip or free server, renamed to
        // Server.OPTIMAL so the reported server carries the optimal row's name.
        Maybe<Server> optimal = (vip ? dao.findFastestVipServer() : dao.findFastestFreeServer())
                .map(entity -> {
                    Server fastest = ServersMapper.toServer(entity);
                    fastest.setName(Server.OPTIMAL);
                    return fastest;
                });
        Maybe<Server> pick = optimal;
        if (!TextUtils.isEmpty(name) && !Server.OPTIMAL.equals(name)) {
            // The chosen row is found among the grouped rows by its name; its country gives the
            // fastest server there.
            pick = (vip ? dao.findVipServersGroupedByCountry() : dao.findFreeServersGroupedByCountry())
                    .firstElement()
                    .flatMap(rows -> {
                        for (ServerEntity row : rows) {
                            if (name.equals(row.getName())) {
                                return vip ? dao.findFastestVipServerInCountry(row.getCountry())
                                        : dao.findFastestFreeServerInCountry(row.getCountry());
                            }
                        }
                        // A stored name that matches no row gives an empty Maybe, which
                        // switchIfEmpty turns into the optimal server, so a name that left the
                        // list still yields a server.
                        return Maybe.empty();
                    })
                    .map(ServersMapper::toServer)
                    .switchIfEmpty(optimal);
        }
        // start is read before subscribing, so start and end span the database lookup plus the hop
        // to the main thread.
        long start = System.currentTimeMillis();
        // If even the optimal lookup is empty, the Maybe completes without calling the listener;
        // an error only prints its trace.
        disposables.add(pick
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    server = found;
                    listener.onServerChanged(found, readConfig(), start,
                            System.currentTimeMillis(), ignoreUpdate);
                }, Throwable::printStackTrace));
    }

    private ConfigResponse readConfig() {
        String config = appData.getEncryptedConfig();
        // LoadConfig stores Gson JSON of the whole ConfigResponse through setEncryptedConfig; an
        // empty value means no config yet and yields null.
        return TextUtils.isEmpty(config) ? null : new Gson().fromJson(config, ConfigResponse.class);
    }
}
