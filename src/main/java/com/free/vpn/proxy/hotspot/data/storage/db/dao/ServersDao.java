/*
 * Declares access to stored servers: a batch insert returning row ids, single-server lookups
 * wrapped in Maybe, and per-country server lists wrapped in Observable.
 */
package com.free.vpn.proxy.hotspot.data.storage.db.dao;

import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

public interface ServersDao {
    Long[] insertServers(ServerEntity... servers);

    Maybe<ServerEntity> findFastestFreeServerInCountry(String country);

    Maybe<ServerEntity> findFastestVipServerInCountry(String country);

    Maybe<ServerEntity> findFastestFreeServer();

    Maybe<ServerEntity> findFastestVipServer();

    Observable<List<ServerEntity>> findFreeServersGroupedByCountry();

    Observable<List<ServerEntity>> findVipServersGroupedByCountry();

    Maybe<ServerEntity> findServerByIp(String ip);
}
