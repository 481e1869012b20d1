package com.free.vpn.proxy.hotspot.data.storage.db.dao;

import android.database.Cursor;

import b.a.b.b.b_2;
import b.a.b.b.f_2;
import b.a.b.b.i_2;

import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;

import e.b.h_2;
import e.b.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each query method builds its SQL and binds its argument when called. The cursor is read only
 * inside the returned Callable's call(), so reading happens whenever call() runs.
 */
public class ServersDao_Impl implements ServersDao {
    final f_2 database;
    private final b_2 serverEntityInsertionAdapter;

    public ServersDao_Impl(f_2 __db) {
        this.database = __db;
        this.serverEntityInsertionAdapter = new b_2<ServerEntity>(__db) {
            public void a(b.a.b.a.f_2 stmt, ServerEntity value) {
                // Positions 1 to 7 follow the column order in the INSERT text from c(), so
                // reordering either one shifts the values into the wrong columns. ip is NOT NULL
                // in the schema, so a null ip makes the insert fail.
                if (value.getIp() == null) {
                    stmt.c(1);
                } else {
                    stmt.a(1, value.getIp());
                }
                // load is bound as a long because the column is INTEGER.
                stmt.a(2, (long) value.getLoad());
                if (value.getCountry() == null) {
                    stmt.c(3);
                } else {
                    stmt.a(3, value.getCountry());
                }
                if (value.getObsKey() == null) {
                    stmt.c(4);
                } else {
                    stmt.a(4, value.getObsKey());
                }
                // Booleans are stored as 1 or 0. The readers below treat any non-zero value as
                // true.
                stmt.a(5, (long) (value.isVip() ? 1 : 0));
                if (value.getArea() == null) {
                    stmt.c(6);
                } else {
                    stmt.a(6, value.getArea());
                }
                stmt.a(7, (long) (value.isRunning() ? 1 : 0));
            }

            public String c() {
                // OR REPLACE on the ip key means re-inserting a server list overwrites the
                // existing rows for the same ips.
                return "INSERT OR REPLACE INTO `Servers`(`ip`,`load`,`country`,`obsKey`,`isVip`,`area`,`isRunning`) VALUES (?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public Long[] insertServers(ServerEntity... servers) {
        // i() is reached only if the adapter returns normally. d() runs on every path, including
        // when the adapter throws.
        this.database.b();
        try {
            // The result holds one entry per input entity, in argument order.
            Long[] insertAdapterResult = this.serverEntityInsertionAdapter.a(servers);
            this.database.i();
            return insertAdapterResult;
        } finally {
            this.database.d();
        }
    }

    @Override
    public h_2<ServerEntity> findFastestFreeServer() {
        // Picks the running free server with the lowest load. When several rows share that load,
        // SQLite decides which one is returned.
        final i_2 _statement = i_2.a("SELECT * FROM Servers WHERE isRunning = 1 AND isVip = 0 ORDER BY load ASC LIMIT 1", 0);
        return h_2.a(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.a(_statement);
                try {
                    // getColumnIndexOrThrow throws if a column is missing, so these names must
                    // match the Servers schema.
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    // With no matching row, call() returns null instead of an entity.
                    ServerEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new ServerEntity();
                        _result.setIp(_cursor.getString(_cursorIndexOfIp));
                        _result.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _result.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        _result.setVip(_cursor.getInt(_cursorIndexOfIsVip) != 0);
                        _result.setArea(_cursor.getString(_cursorIndexOfArea));
                        _result.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) != 0);
                    }
                    ServerEntity _result2 = _result;
                    return _result2;
                } finally {
                    // The cursor is closed even when a column lookup or a getter throws.
                    _cursor.close();
                }
            }

            // _statement.b() runs only when the Callable is finalized, not when the query ends.
            @Override protected void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public h_2<ServerEntity> findServerByIp(String ip) {
        final i_2 _statement = i_2.a("SELECT * FROM Servers WHERE ip = ?", 1);
        // A null ip binds NULL. Since `ip = NULL` is never true in SQL, the lookup then yields
        // null.
        if (ip == null) {
            _statement.c(1);
        } else {
            _statement.a(1, ip);
        }
        return h_2.a(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.a(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    ServerEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new ServerEntity();
                        _result.setIp(_cursor.getString(_cursorIndexOfIp));
                        _result.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _result.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        _result.setVip(_cursor.getInt(_cursorIndexOfIsVip) != 0);
                        _result.setArea(_cursor.getString(_cursorIndexOfArea));
                        _result.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) != 0);
                    }
                    ServerEntity _result2 = _result;
                    return _result2;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public h_2<ServerEntity> findFastestVipServerInCountry(String country) {
        // A null country binds NULL and matches no row, so call() returns null.
        final i_2 _statement = i_2.a("SELECT * FROM Servers WHERE country = ? AND isVip = 1 AND isRunning = 1 ORDER BY load ASC LIMIT 1", 1);
        if (country == null) {
            _statement.c(1);
        } else {
            _statement.a(1, country);
        }
        return h_2.a(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.a(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    ServerEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new ServerEntity();
                        _result.setIp(_cursor.getString(_cursorIndexOfIp));
                        _result.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _result.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        _result.setVip(_cursor.getInt(_cursorIndexOfIsVip) != 0);
                        _result.setArea(_cursor.getString(_cursorIndexOfArea));
                        _result.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) != 0);
                    }
                    ServerEntity _result2 = _result;
                    return _result2;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public h_2<ServerEntity> findFastestVipServer() {
        // Same as findFastestFreeServer but restricted to rows with isVip = 1.
        final i_2 _statement = i_2.a("SELECT * FROM Servers WHERE isRunning = 1 AND isVip = 1 ORDER BY load ASC LIMIT 1", 0);
        return h_2.a(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.a(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    ServerEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new ServerEntity();
                        _result.setIp(_cursor.getString(_cursorIndexOfIp));
                        _result.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _result.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        _result.setVip(_cursor.getInt(_cursorIndexOfIsVip) != 0);
                        _result.setArea(_cursor.getString(_cursorIndexOfArea));
                        _result.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) != 0);
                    }
                    ServerEntity _result2 = _result;
                    return _result2;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public p<List<ServerEntity>> findVipServersGroupedByCountry() {
        // SELECT * with GROUP BY country yields one row per country. SQLite chooses which server
        // in each group fills the other columns, so it need not be the least loaded one. All rows
        // with a null country form a single group.
        final i_2 _statement = i_2.a("SELECT * FROM Servers WHERE isVip = 1 AND isRunning = 1 GROUP BY country", 0);
        return p.a(new Callable<List<ServerEntity>>() {
            public List<ServerEntity> call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.a(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    // getCount() only presizes the list. No rows gives an empty list, never null.
                    List<ServerEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ServerEntity _item = new ServerEntity();
                        _item.setIp(_cursor.getString(_cursorIndexOfIp));
                        _item.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _item.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        // This is the same zero-means-false rule as the single-row readers,
                        // written out longhand.
                        boolean vip = true;
                        if (_cursor.getInt(_cursorIndexOfIsVip) == 0) {
                            vip = false;
                        }
                        _item.setVip(vip);
                        _item.setArea(_cursor.getString(_cursorIndexOfArea));
                        _item.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) == 0 ? false : true);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public p<List<ServerEntity>> findFreeServersGroupedByCountry() {
        // This is the free-server counterpart of findVipServersGroupedByCountry and follows the
        // same one-row-per-country rule.
        final i_2 _statement = i_2.a("SELECT * FROM Servers WHERE isVip = 0 AND isRunning = 1 GROUP BY country", 0);
        return p.a(new Callable<List<ServerEntity>>() {
            public List<ServerEntity> call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.a(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    List<ServerEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ServerEntity _item = new ServerEntity();
                        _item.setIp(_cursor.getString(_cursorIndexOfIp));
                        _item.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _item.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        boolean vip = true;
                        if (_cursor.getInt(_cursorIndexOfIsVip) == 0) {
                            vip = false;
                        }
                        _item.setVip(vip);
                        _item.setArea(_cursor.getString(_cursorIndexOfArea));
                        _item.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) == 0 ? false : true);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.b();
            }
        });
    }

    @Override
    public h_2<ServerEntity> findFastestFreeServerInCountry(String country) {
        // The filters match findFastestVipServerInCountry apart from isVip = 0. A null country
        // matches nothing.
        final i_2 _statement = i_2.a("SELECT * FROM Servers WHERE country = ? AND isRunning = 1 AND isVip = 0 ORDER BY load ASC LIMIT 1", 1);
        if (country == null) {
            _statement.c(1);
        } else {
            _statement.a(1, country);
        }
        return h_2.a(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.a(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    ServerEntity _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new ServerEntity();
                        _result.setIp(_cursor.getString(_cursorIndexOfIp));
                        _result.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _result.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        _result.setVip(_cursor.getInt(_cursorIndexOfIsVip) != 0);
                        _result.setArea(_cursor.getString(_cursorIndexOfArea));
                        _result.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) != 0);
                    }
                    ServerEntity _result2 = _result;
                    return _result2;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.b();
            }
        });
    }
}
