/*
 * Downloads the config with Retrofit and Gson and stores it in two places: each server becomes a
 * row through ServersDao, and the config, as Gson JSON, and the ip go through IAppData. execute
 * only describes the work; nothing is sent until the Completable is subscribed.
 */
package com.free.vpn.proxy.hotspot.domain.interactor;

import android.content.Context;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.free.vpn.proxy.hotspot.data.model.ConfigResponse;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.remote.api.ConfigApi;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.data.storage.LocalRepository;
import com.free.vpn.proxy.hotspot.data.storage.db.entity.ServerEntity;
import com.free.vpn.proxy.hotspot.data.storage.db.mapper.ServersMapper;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.domain.storage.ILocalRepository;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.Completable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the VPN config and the server list from the config server (BuildConfig.CONFIG_URL).
 * The servers go to the database first, then the config and the device's address to AppData, which
 * VpnAgent reads to leave the LoadConfig state. The request runs on the subscribing thread.
 */
public class LoadConfig {

    private final IAppData appData;
    private final ILocalRepository localRepository;
    private final ConfigApi api;

    public LoadConfig(Context context) {
        appData = AppData.getInstance(context);
        localRepository = LocalRepository.getInstance(context);
        api = new Retrofit.Builder()
                .baseUrl(BuildConfig.CONFIG_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ConfigApi.class);
    }

    public Completable execute() {
        // fromAction runs save only after the response arrives; an exception thrown in save
        // becomes an error of the returned Completable.
        return api.getConfig().flatMapCompletable(config -> Completable.fromAction(() -> save(config)));
    }

    private void save(ConfigResponse config) {
        List<Server> servers = config.getServers();
        // Servers are mapped one to one, in list order, into an array so they reach the DAO in a
        // single insertServers call; a null server list throws here and fails the Completable.
        ServerEntity[] entities = new ServerEntity[servers.size()];
        for (int i = 0; i < entities.length; i++) {
            entities[i] = ServersMapper.toEntity(servers.get(i));
        }
        localRepository.getServersDao().insertServers(entities);
        appData.setIp(config.getIp());
        // ServersStorage parses this JSON back into a ConfigResponse for each pick.
        appData.setEncryptedConfig(new Gson().toJson(config));
    }
}
