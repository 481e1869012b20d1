/*
 * Concrete Room database holding one Servers table. It builds the SQLite open helper, creates or
 * validates the table when the file is opened, and lazily hands out one ServersDao_Impl bound to
 * itself. Opening runs through the RoomOpenHelper delegate, which stores the open handle and
 * starts the invalidation tracker before any user callbacks. clearAllTables empties the table and
 * compacts the file, and the invalidation tracker watches the same Servers table the DAO reads and
 * writes.
 */
package com.free.vpn.proxy.hotspot.data.storage.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;
import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO; volatile so a thread that sees it non-null on the unsynchronized fast path also
     * sees a fully built object.
     */
    private volatile ServersDao _serversDao;

    @Override
    public ServersDao serversDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second check inside the lock stops two racing threads from each building one, so all
        // callers share a single instance.
        if (this._serversDao != null) {
            return this._serversDao;
        }
        synchronized (this) {
            if (this._serversDao == null) {
                this._serversDao = new ServersDao_Impl(this);
            }
        }
        return this._serversDao;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the Delegate is the schema version the helper opens the file at.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This layout must agree with the column specs in validateMigration() and with the
                // seven bind positions in ServersDao_Impl. ip is the primary key, so there is at most
                // one row per ip.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Servers` (`ip` TEXT NOT NULL, `load` INTEGER NOT NULL, `country` TEXT, `obsKey` TEXT, `isVip` INTEGER NOT NULL, `area` TEXT, `isRunning` INTEGER NOT NULL, PRIMARY KEY(`ip`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same literal passed as the first string to
                // RoomOpenHelper below, so the two must change together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e3246f1bedfab9a1b522fe4c81b82f27\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only Servers is dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `Servers`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // When mCallbacks is null, nothing runs here.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before internalInitInvalidationTracker(_db) and the mCallbacks
                // run. mCallbacks may be null, and then only these first two steps happen.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Checks that the existing Servers table matches the expected schema
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each Column is built from name, SQL type, NOT NULL flag and primary key
                // position; only ip has position 1, matching PRIMARY KEY(ip) in createAllTables,
                // and 0 means the column is not part of the key.
                HashMap<String, TableInfo.Column> _columnsServers = new HashMap<>(7);
                _columnsServers.put("ip", new TableInfo.Column("ip", "TEXT", true, 1));
                _columnsServers.put("load", new TableInfo.Column("load", "INTEGER", true, 0));
                _columnsServers.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                _columnsServers.put("obsKey", new TableInfo.Column("obsKey", "TEXT", false, 0));
                _columnsServers.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0));
                _columnsServers.put("area", new TableInfo.Column("area", "TEXT", false, 0));
                _columnsServers.put("isRunning", new TableInfo.Column("isRunning", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesServers = new HashSet<>(0);
                TableInfo _infoServers = new TableInfo("Servers", _columnsServers, _foreignKeysServers, _indicesServers);
                // TableInfo.read inspects the table as it actually exists in the opened file;
                // unless it equals the expected structure, opening fails with the exception built
                // below, which lists both.
                TableInfo _existingServers = TableInfo.read(_db, "Servers");
                if (!_infoServers.equals(_existingServers)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle Servers(com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity).\n Expected:\n");
                    sb.append(_infoServers);
                    sb.append("\n Found:\n");
                    sb.append(_existingServers);
                    throw new IllegalStateException(sb.toString());
                }
            }
        }, "e3246f1bedfab9a1b522fe4c81b82f27", "3a1cfe6d44f1c34cbdc5b2b5a95a190e");
        // The helper gets the configured file name and the RoomOpenHelper callback, so table
        // creation, open steps and schema checks all go through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfig.name(configuration.name);
        _sqliteConfig.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the delete, checkpoint and VACUUM below
        // all do disk work synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deleting inside the transaction means either every row goes or, on failure, none do.
            _db.execSQL("DELETE FROM `Servers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions back into the
            // main file; the returned cursor is closed at once because only the side effect is
            // needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction, so when the caller still has an
            // outer transaction open, the file is left uncompacted rather than failing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the Servers table is tracked, so writes to it are the only changes observers can be
        // told about.
        return new InvalidationTracker(this, "Servers");
    }
}
