/*
 * Hands out the DAO for the servers kept in the local database.
 */
package com.free.vpn.proxy.hotspot.domain.storage;

import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;

/**
 * The app's local database.
 */
public interface ILocalRepository {

    ServersDao getServersDao();
}
