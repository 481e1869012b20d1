package com.free.vpn.proxy.hotspot;

import android.app.Application;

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
        instance = this;
    }
}
