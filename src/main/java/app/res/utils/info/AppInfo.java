/*
 * Returns the package name of the context, which is the same for every context of one app.
 */
package app.res.utils.info;

import android.content.Context;

public final class AppInfo {
    private AppInfo() {
    }

    /**
     * The app's package name.
     */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
