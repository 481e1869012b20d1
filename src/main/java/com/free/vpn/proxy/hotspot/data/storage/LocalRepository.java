package com.free.vpn.proxy.hotspot.data.storage;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.free.vpn.proxy.hotspot.data.storage.db.AppDatabase;
import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;
import com.free.vpn.proxy.hotspot.domain.storage.ILocalRepository;

/**
 * The Room database, one per process.
 */
public class LocalRepository implements ILocalRepository {

    private static final String DATABASE_NAME = "servers.db";

    private static volatile LocalRepository instance;

    public static LocalRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalRepository.class) {
                if (instance == null) {
                    instance = new LocalRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private final AppDatabase database;

    private LocalRepository(Context context) {
        database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
    }

    @Override
    public ServersDao getServersDao() {
        return database.serversDao();
    }
}
