/*
 * Contract for holding the current VPN server: getServer reads it, saveServer stores one, and
 * setSelected(false) makes the next lookup start over.
 */
package com.free.vpn.proxy.hotspot.domain.storage;

import com.free.vpn.proxy.hotspot.data.model.Server;

/**
 * Keeps the server the VPN uses: the one the user chose, or the fastest.
 */
public interface IServersStorage {

    /**
     * The server in use; null until one is found in the database.
     */
    Server getServer();

    void saveServer(Server server);

    /**
     * False drops the current pick, so the server is found again, e.g. after a new config.
     */
    void setSelected(boolean selected);

    /**
     * For the owner to call when it is done with this storage.
     */
    void onDestroy();
}
