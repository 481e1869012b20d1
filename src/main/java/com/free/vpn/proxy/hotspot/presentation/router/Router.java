/*
 * Navigation contract that presenters use to open and replace screens, request and return results,
 * and go back.
 */
package com.free.vpn.proxy.hotspot.presentation.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface Router {
    void openScreen(Class<? extends Activity> clazz);
    void navigateClearing(Class<? extends Activity> clazz, boolean clearAll);
    void startActivityForResult(Class<? extends Activity> clazz, int requestCode);
    void startActivity(Class<? extends Activity> clazz, Bundle extras);
    void returnResult(Intent intent, boolean isOk);
    void back();

    /**
     * Convenience overload: clearAll true means the current stack is finished after the new screen
     * opens, as navigateClearing defines.
     */
    default void openScreen(Class<? extends Activity> clazz, boolean clearAll) {
        navigateClearing(clazz, clearAll);
    }

    /**
     * Without extras this goes through openScreen, so in both routers here it ends in
     * navigateClearing with no clearing, not in startActivity(clazz, extras).
     */
    default void startActivity(Class<? extends Activity> clazz) {
        openScreen(clazz);
    }
}
