/*
 * Implements ServersDao on a RoomDatabase. Inserts go through an EntityInsertionAdapter inside one
 * transaction. Each query method acquires a RoomSQLiteQuery, binds its argument immediately, and
 * returns a Maybe or Observable around a Callable, so the SQL runs only on subscription and runs
 * again on each new subscription. Each Callable finds columns by name, copies them into fresh
 * ServerEntity objects and closes its cursor in finally. The statement is held by the Callable and
 * given back only from its finalize, so it stays usable across repeated subscriptions.
 */
package com.free.vpn.proxy.hotspot.data.storage.db.dao;

import android.database.Cursor;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ServersDao_Impl implements ServersDao {
    /**
     * Package-private so other classes in this package, such as ServersDao_Impl$2 through its
     * owner field, can run queries on the same database.
     */
    final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insertServers call; it binds each entity
     * into the INSERT OR REPLACE text from createQuery().
     */
    private final EntityInsertionAdapter serverEntityInsertionAdapter;

    public ServersDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.serverEntityInsertionAdapter = new EntityInsertionAdapter<ServerEntity>(__db) {
            public void bind(SupportSQLiteStatement stmt, ServerEntity value) {
                // Positions 1 to 7 follow the column order in the INSERT text from createQuery(), so
                // reordering either one shifts the values into the wrong columns. ip is NOT NULL
                // in the schema, so a null ip makes the insert fail.
                if (value.getIp() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIp());
                }
                stmt.bindLong(2, value.getLoad());
                if (value.getCountry() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCountry());
                }
                if (value.getObsKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getObsKey());
                }
                // Booleans are written as 1 or 0; the queries below filter on exactly these
                // values, and readers treat any nonzero value as true.
                stmt.bindLong(5, value.isVip() ? 1 : 0);
                if (value.getArea() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getArea());
                }
                stmt.bindLong(7, value.isRunning() ? 1 : 0);
            }

            public String createQuery() {
                // OR REPLACE means inserting a server whose ip already exists deletes the old row
                // and writes the new one, so re-inserting a refreshed list updates entries instead
                // of failing on the primary key.
                return "INSERT OR REPLACE INTO `Servers`(`ip`,`load`,`country`,`obsKey`,`isVip`,`area`,`isRunning`) VALUES (?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public Long[] insertServers(ServerEntity... servers) {
        // setTransactionSuccessful() is reached only if the adapter returns normally.
        // endTransaction() runs on every path, including when the adapter throws.
        this.database.beginTransaction();
        try {
            // The returned array holds one row id per input entity, in the same order as servers.
            Long[] insertAdapterResult = this.serverEntityInsertionAdapter.insertAndReturnIdsArrayBox(servers);
            this.database.setTransactionSuccessful();
            return insertAdapterResult;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe<ServerEntity> findFastestFreeServer() {
        // Picks one running free server with the lowest load. For example, running free rows with
        // loads 40, 15 and 15 return one of the two 15s, since SQL leaves the order of ties
        // unspecified. Rows with isVip 1 or isRunning 0 never qualify.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Servers WHERE isRunning = 1 AND isVip = 0 ORDER BY load ASC LIMIT 1", 0);
        // Maybe.fromCallable treats a null return as an empty Maybe, so when no row matches, the
        // Maybe completes without a value instead of signalling an error.
        return Maybe.fromCallable(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.query(_statement);
                try {
                    // Columns are found by name rather than position, so the column order of
                    // SELECT * does not matter; a missing column makes getColumnIndexOrThrow throw
                    // IllegalArgumentException.
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    ServerEntity _result = null;
                    // LIMIT 1 allows at most one row, so only the first is read; with no match
                    // _result stays null.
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
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.release() runs only when the Callable is finalized, not when the query ends.
            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<ServerEntity> findServerByIp(String ip) {
        // ip is the primary key, so at most one row can match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Servers WHERE ip = ?", 1);
        // A null ip binds SQL NULL, and ip = NULL is never true in SQL, so the Maybe completes
        // empty rather than matching anything.
        if (ip == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, ip);
        }
        return Maybe.fromCallable(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                // The ip was bound once above, so every subscription reruns the same lookup and
                // sees the table as it is at that moment.
                Cursor _cursor = ServersDao_Impl.this.database.query(_statement);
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
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<ServerEntity> findFastestVipServerInCountry(String country) {
        // Lowest-load running VIP server whose country equals the argument exactly, compared as
        // stored under SQLite's default collation; other countries, free rows and rows with
        // isRunning 0 are excluded.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Servers WHERE country = ? AND isVip = 1 AND isRunning = 1 ORDER BY load ASC LIMIT 1", 1);
        // A null country binds NULL and matches no row, not even rows whose country column is
        // NULL, so the result is empty.
        if (country == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, country);
        }
        return Maybe.fromCallable(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.query(_statement);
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
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<ServerEntity> findFastestVipServer() {
        // Same ordering as findFastestFreeServer, but limited to isVip = 1 across all countries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Servers WHERE isRunning = 1 AND isVip = 1 ORDER BY load ASC LIMIT 1", 0);
        return Maybe.fromCallable(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.query(_statement);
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
                        // The WHERE clause keeps only isVip = 1, so this != 0 test always sets vip
                        // to true here.
                        _result.setVip(_cursor.getInt(_cursorIndexOfIsVip) != 0);
                        _result.setArea(_cursor.getString(_cursorIndexOfArea));
                        _result.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) != 0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<ServerEntity>> findVipServersGroupedByCountry() {
        // GROUP BY country without an aggregate makes SQLite return one row per distinct country,
        // taken from an unspecified row of that group, so the entity kept is not chosen by load;
        // rows with NULL country form one group. Example: running VIP rows in countries A, A and B
        // give a list of two entities.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Servers WHERE isVip = 1 AND isRunning = 1 GROUP BY country", 0);
        // Observable.fromCallable emits the single list and completes; it does not query again
        // when the table changes later.
        return Observable.fromCallable(new Callable<List<ServerEntity>>() {
            public List<ServerEntity> call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    // With no matching rows the list is empty, not null, so the Observable still
                    // emits one value.
                    List<ServerEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ServerEntity _item = new ServerEntity();
                        _item.setIp(_cursor.getString(_cursorIndexOfIp));
                        _item.setLoad(_cursor.getInt(_cursorIndexOfLoad));
                        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        _item.setObsKey(_cursor.getString(_cursorIndexOfObsKey));
                        // Since the WHERE clause keeps only isVip = 1, every entity built here
                        // ends up with vip true.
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
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<ServerEntity>> findFreeServersGroupedByCountry() {
        // Free counterpart of findVipServersGroupedByCountry: one running isVip = 0 row per
        // distinct country, with the same unspecified choice of row within each group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Servers WHERE isVip = 0 AND isRunning = 1 GROUP BY country", 0);
        return Observable.fromCallable(new Callable<List<ServerEntity>>() {
            public List<ServerEntity> call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.query(_statement);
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
                        // Every row this query returns has isRunning 1, so each entity comes back
                        // marked as running.
                        _item.setRunning(_cursor.getInt(_cursorIndexOfIsRunning) == 0 ? false : true);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<ServerEntity> findFastestFreeServerInCountry(String country) {
        // Filters by country, running and free, then sorts by load so that LIMIT 1 keeps the
        // least-loaded match. For example, free running rows in that country with loads 30 and 10
        // yield the row with load 10.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Servers WHERE country = ? AND isRunning = 1 AND isVip = 0 ORDER BY load ASC LIMIT 1", 1);
        // A null country binds NULL, which no row equals, so the Maybe completes empty.
        if (country == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, country);
        }
        return Maybe.fromCallable(new Callable<ServerEntity>() {
            public ServerEntity call() throws Exception {
                Cursor _cursor = ServersDao_Impl.this.database.query(_statement);
                try {
                    int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
                    int _cursorIndexOfLoad = _cursor.getColumnIndexOrThrow("load");
                    int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
                    int _cursorIndexOfObsKey = _cursor.getColumnIndexOrThrow("obsKey");
                    int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
                    int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
                    int _cursorIndexOfIsRunning = _cursor.getColumnIndexOrThrow("isRunning");
                    ServerEntity _result = null;
                    // moveToFirst() returns false when nothing matched, which leaves _result null,
                    // and the Maybe then completes with no value.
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
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                // The bound statement is given back only when this Callable is collected, which
                // cannot happen while the returned Maybe still refers to it, so resubscribing
                // keeps working.
                _statement.release();
            }
        });
    }
}
