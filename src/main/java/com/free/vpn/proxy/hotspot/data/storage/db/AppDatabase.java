package com.free.vpn.proxy.hotspot.data.storage.db;

import b.a.b.b.f_2;

import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;

/**
 * Subclasses supply the single DAO this database exposes.
 */
public abstract class AppDatabase extends f_2 {
    public abstract ServersDao serversDao();
}
