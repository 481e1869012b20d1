/*
 * Callable that runs a prepared query against the owning DAO's database and maps every returned
 * row to a ServerEntity, closing the cursor on every path. Both fields must be set before call()
 * runs, and the statement is released only when this object is garbage-collected.
 */
package com.free.vpn.proxy.hotspot.data.storage.db.dao;

import android.database.Cursor;

import android.arch.persistence.room.RoomSQLiteQuery;

import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ServersDao_Impl$2 implements Callable<List<ServerEntity>> {
    /**
     * Set by whoever builds this object; call() throws a NullPointerException if it or owner is
     * still null.
     */
    RoomSQLiteQuery statement;
    ServersDao_Impl owner;

    protected void finalize() {
        this.statement.release();
    }

    public List<ServerEntity> call() throws Exception {
        Cursor cursor = this.owner.database.query(this.statement);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("ip");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("load");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("country");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("obsKey");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("isVip");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("area");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("isRunning");
            // getCount() presizes the list; an empty result gives an empty list, never null.
            List<ServerEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ServerEntity serverEntity = new ServerEntity();
                serverEntity.setIp(cursor.getString(columnIndexOrThrow));
                serverEntity.setLoad(cursor.getInt(columnIndexOrThrow2));
                serverEntity.setCountry(cursor.getString(columnIndexOrThrow3));
                serverEntity.setObsKey(cursor.getString(columnIndexOrThrow4));
                // Any nonzero isVip value maps to true: 0 gives false, while 1 or 2 give true.
                // isRunning below uses the same rule.
                boolean vip = true;
                if (cursor.getInt(columnIndexOrThrow5) == 0) {
                    vip = false;
                }
                serverEntity.setVip(vip);
                serverEntity.setArea(cursor.getString(columnIndexOrThrow6));
                serverEntity.setRunning(cursor.getInt(columnIndexOrThrow7) == 0 ? false : true);
                arrayList.add(serverEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
