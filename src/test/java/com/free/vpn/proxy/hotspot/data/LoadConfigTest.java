package com.free.vpn.proxy.hotspot.data;

import android.app.Application;

import com.free.vpn.proxy.hotspot.data.model.ConfigResponse;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.data.storage.LocalRepository;
import com.free.vpn.proxy.hotspot.domain.interactor.LoadConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;
import stubs.server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadConfigTest {

    @After
    public void tearDown() {
        ConfigServer.stop();
    }

    @Test
    public void configAndServersAreStoredFromTheConfigServer() throws Exception {
        ConfigServer.start();
        Application app = RuntimeEnvironment.getApplication();

        new LoadConfig(app).execute().subscribeOn(Schedulers.io()).blockingAwait();

        AppData appData = AppData.getInstance(app);
        assertEquals("127.0.0.1", appData.getIp());
        ConfigResponse config = new Gson().fromJson(appData.getEncryptedConfig(), ConfigResponse.class);
        assertEquals(1400, config.getMtu());
        assertEquals("Berlin", LocalRepository.getInstance(app).getServersDao()
                .findFastestFreeServerInCountry("DE").subscribeOn(Schedulers.io()).blockingGet().getArea());
    }

    @Test
    public void loadFailsAndStoresNothingWithoutTheConfigServer() {
        Application app = RuntimeEnvironment.getApplication();

        Throwable error = new LoadConfig(app).execute().subscribeOn(Schedulers.io()).blockingGet();

        assertNotNull(error);
        assertTrue(AppData.getInstance(app).getEncryptedConfig().isEmpty());
    }
}
