package com.free.vpn.proxy.hotspot.main;

import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.rating.RatingManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The main screen from the app's start: drawer navigation and the settings switch. */
public class MainScreenTest {

    /**
     * AppData is a process-wide singleton and outlives Robolectric's per-test Application: drop it
     * and let the Application's init run again, as a restart of the app does.
     */
    static void freshAppData() {
        try {
            Field field = AppData.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RatingManager.getInstance().init(RuntimeEnvironment.getApplication());
    }
}
