package com.free.vpn.proxy.hotspot.data.storage.db;

import b.a.b.b.f_2;
import b.a.b.b.h_2;

import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao;
import com.free.vpn.proxy.hotspot.data.storage.db.dao.ServersDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so a DAO built under the lock is seen fully constructed by threads that take the
     * unlocked fast path.
     */
    private volatile ServersDao _serversDao;

    @Override
    public ServersDao serversDao() {
        // The second null check inside the lock stops two racing threads from each building their
        // own DAO.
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
    protected b.a.b.a.c_2 a(b.a.b.b.a_2 configuration) {
        h_2 _openCallback = new h_2(configuration, new h_2.a_2(1) {
            @Override
            public void a(b.a.b.a.b_2 _db) {
                // This layout must agree with the column specs in e() and with the seven bind
                // positions in ServersDao_Impl. ip is the primary key, so there is at most one row
                // per ip.
                _db.e("CREATE TABLE IF NOT EXISTS `Servers` (`ip` TEXT NOT NULL, `load` INTEGER NOT NULL, `country` TEXT, `obsKey` TEXT, `isVip` INTEGER NOT NULL, `area` TEXT, `isRunning` INTEGER NOT NULL, PRIMARY KEY(`ip`))");
                _db.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same literal passed as the first string to h_2
                // below, so the two must change together.
                _db.e("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e3246f1bedfab9a1b522fe4c81b82f27\")");
            }

            @Override
            public void b(b.a.b.a.b_2 _db) {
                // Only Servers is dropped. The master table and its row stay.
                _db.e("DROP TABLE IF EXISTS `Servers`");
            }

            @Override
            protected void c(b.a.b.a.b_2 _db) {
                // When f is null, nothing runs here.
                if (AppDatabase_Impl.this.f != null) {
                    int _size = AppDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((f_2.b_2) AppDatabase_Impl.this.f.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(b.a.b.a.b_2 _db) {
                // The handle is stored before a(_db) and the f callbacks run. f may be null, and
                // then only these first two steps happen.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.f != null) {
                    int _size = AppDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((f_2.b_2) AppDatabase_Impl.this.f.get(_i)).b(_db);
                    }
                }
            }

            // Checks that the existing Servers table matches the expected schema
            @Override
            protected void e(b.a.b.a.b_2 _db) {
                // Each spec gives the name, the type, a NOT NULL flag and the primary-key
                // position. ip is position 1 and the rest are 0, matching the CREATE statement
                // above.
                HashMap<String, b.a.b.b.b.a_2.a_3> _columnsServers = new HashMap<>(7);
                _columnsServers.put("ip", new b.a.b.b.b.a_2.a_3("ip", "TEXT", true, 1));
                _columnsServers.put("load", new b.a.b.b.b.a_2.a_3("load", "INTEGER", true, 0));
                _columnsServers.put("country", new b.a.b.b.b.a_2.a_3("country", "TEXT", false, 0));
                _columnsServers.put("obsKey", new b.a.b.b.b.a_2.a_3("obsKey", "TEXT", false, 0));
                _columnsServers.put("isVip", new b.a.b.b.b.a_2.a_3("isVip", "INTEGER", true, 0));
                _columnsServers.put("area", new b.a.b.b.b.a_2.a_3("area", "TEXT", false, 0));
                _columnsServers.put("isRunning", new b.a.b.b.b.a_2.a_3("isRunning", "INTEGER", true, 0));
                HashSet<b.a.b.b.b.a_2.b_2> _foreignKeysServers = new HashSet<>(0);
                HashSet<b.a.b.b.b.a_2.d_2> _indicesServers = new HashSet<>(0);
                b.a.b.b.b.a_2 _infoServers = new b.a.b.b.b.a_2("Servers", _columnsServers, _foreignKeysServers, _indicesServers);
                b.a.b.b.b.a_2 _existingServers = b.a.b.b.b.a_2.a(_db, "Servers");
                // A table with no foreign keys or indices is expected. An extra index or a changed
                // column aborts opening, and the message shows both layouts.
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
        // The open callback is attached before the config is built, so the schema create and check
        // run whenever the helper opens the file.
        b.a.b.a.c_2.b_2.a_2 _sqliteConfig = b.a.b.a.c_2.b_2.a(configuration.b);
        _sqliteConfig.a(configuration.c);
        _sqliteConfig.a(_openCallback);
        return configuration.a.a(_sqliteConfig.a());
    }

    @Override
    protected b.a.b.b.d_2 c() {
        // Servers is the only table named here.
        return new b.a.b.b.d_2(this, "Servers");
    }
}
