/*
 * Abstract Room database whose only accessor returns the DAO for the stored server list.
 */
package com.free.vpn.proxy.hotspot.data.storage.db;

import android.arch.persistence.room.RoomDatabase;

import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ServersDao serversDao();
}
