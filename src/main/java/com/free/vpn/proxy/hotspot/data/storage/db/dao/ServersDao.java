package com.free.vpn.proxy.hotspot.data.storage.db.dao;

import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;

import e.b.h_2;
import e.b.p;

import java.util.List;

public interface ServersDao {
    /**
     * Inserting with an ip that already exists replaces the stored row instead of failing.
     */
    Long[] insertServers(ServerEntity... servers);

    h_2<ServerEntity> findFastestFreeServerInCountry(String country);

    h_2<ServerEntity> findFastestVipServerInCountry(String country);

    h_2<ServerEntity> findFastestFreeServer();

    h_2<ServerEntity> findFastestVipServer();

    /**
     * Returns one row per country, not every server. An empty table gives an empty list.
     */
    p<List<ServerEntity>> findFreeServersGroupedByCountry();

    p<List<ServerEntity>> findVipServersGroupedByCountry();

    h_2<ServerEntity> findServerByIp(String ip);
}
