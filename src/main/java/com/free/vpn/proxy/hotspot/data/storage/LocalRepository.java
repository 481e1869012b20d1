/*
 * Hands out one LocalRepository per application context, each owning a Room database in the file
 * servers.db whose ServersDao the storage and interactor classes read and write. getInstance
 * replaces the held instance when it is called with a context whose application context differs
 * from the stored one.
 */
package com.free.vpn.proxy.hotspot.data.storage;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.free.vpn.proxy.hotspot.data.storage.db.AppDatabase;
import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;
import com.free.vpn.proxy.hotspot.domain.storage.ILocalRepository;

/**
 * The Room database, one per process (a new one for a context of another Application, as under
 * test).
 */
public class LocalRepository implements ILocalRepository {

    private static final String DATABASE_NAME = "servers.db";

    private static volatile LocalRepository instance;

    public static LocalRepository getInstance(Context context) {
        // Double-checked locking: the unlocked check keeps the common path free of the lock, the
        // volatile field publishes a fully built instance, and the second check stops two threads
        // from each building a database.
        if (instance == null || instance.context != context.getApplicationContext()) {
            synchronized (LocalRepository.class) {
                if (instance == null || instance.context != context.getApplicationContext()) {
                    instance = new LocalRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private final Context context;
    private final AppDatabase database;

    private LocalRepository(Context context) {
        this.context = context;
        database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
    }

    @Override
    public ServersDao getServersDao() {
        return database.serversDao();
    }
}
