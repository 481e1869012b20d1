/*
 * Reads the country-grouped server rows once and maps each row to a Server, keeping the order the
 * DAO returns.
 */
package com.free.vpn.proxy.hotspot.domain.interactor;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;
import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;
import com.free.vpn.proxy.hotspot.data.storage.db.mapper.ServersMapper;
import com.free.vpn.proxy.hotspot.domain.storage.ILocalRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One server per country from the database: vip servers for premium users, free ones otherwise.
 * Read on the io scheduler, delivered on the main thread.
 */
public class GetLocalServers {

    private final ILocalRepository repository;

    public GetLocalServers(ILocalRepository repository) {
        this.repository = repository;
    }

    public Single<List<Server>> execute(boolean premium) {
        ServersDao dao = repository.getServersDao();
        Observable<List<ServerEntity>> entities = premium
                ? dao.findVipServersGroupedByCountry()
                : dao.findFreeServersGroupedByCountry();
        // firstOrError ends the read after the DAO's first emission; if the Observable completes
        // without emitting, the Single fails with NoSuchElementException instead of waiting.
        return entities.firstOrError()
                .map(list -> {
                    // An emitted empty list maps to an empty result, not an error.
                    List<Server> servers = new ArrayList<>(list.size());
                    for (ServerEntity entity : list) {
                        servers.add(ServersMapper.toServer(entity));
                    }
                    return servers;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
