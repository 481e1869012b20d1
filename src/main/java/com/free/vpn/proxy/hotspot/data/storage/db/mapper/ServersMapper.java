/*
 * Converts between the storage entity and the Server model by copying each field across with plain
 * setters, so the two directions mirror each other. The entity's obsKey becomes the model's key
 * and back. Neither method checks its argument for null before reading it.
 */
package com.free.vpn.proxy.hotspot.data.storage.db.mapper;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;

public class ServersMapper {
    public static Server toServer(ServerEntity serverEntity) {
        Server server = new Server();
        server.setHost(serverEntity.getHost());
        server.setKey(serverEntity.getObsKey());
        // The entity has no selected field, so selection is never stored and every server read
        // back from storage starts unselected.
        server.setSelected(false);
        server.setIconUrl(serverEntity.getIconUrl());
        server.setName(serverEntity.getName());
        server.setCountry(serverEntity.getCountry());
        server.setEnabled(serverEntity.isEnabled());
        server.setSecure(serverEntity.isSecure());
        server.setPing(serverEntity.getPing());

        return server;
    }

    public static ServerEntity toEntity(Server server) {
        ServerEntity entity = new ServerEntity();

        entity.setIconUrl(server.getIconUrl());
        entity.setHost(server.getHost());
        entity.setObsKey(server.getKey());
        entity.setName(server.getName());
        entity.setCountry(server.getCountry());
        entity.setEnabled(server.isEnabled());
        entity.setSecure(server.isSecure());
        entity.setPing(server.getPing());

        return entity;
    }
}
