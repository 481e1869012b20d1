/*
 * Reads ANDROID_ID from Settings.Secure through the given context's content resolver. Any context
 * of the app works.
 */
package app.core.base.device;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
