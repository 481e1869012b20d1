/*
 * Application subclass that publishes itself through getInstance and then creates or initializes
 * the app-wide singletons, in order, before any screen or service runs. AppData is created first
 * with the application's context, so later getInstance calls elsewhere may pass null.
 */
package com.free.vpn.proxy.hotspot;

import android.app.Application;

import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.ads.AdStorage;
import com.free.vpn.proxy.hotspot.domain.feature.rating.RatingManager;
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository;
import com.ad.admodule.ads.BannerManager;

/**
 * The Application: sets up what the screens and services expect to be ready before use.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the singletons are initialized, so code they run can already reach
        // App.getInstance().
        instance = this;
        // Creates the preferences singleton with this Application's context. The returned instance
        // is not needed here.
        AppData.getInstance(this);
        RatingManager.getInstance().init(this);
        AccountRepository.INSTANCE.init(this);
        BannerManager.init(this);
        AdStorage.getInstance().init(this);
    }
}
