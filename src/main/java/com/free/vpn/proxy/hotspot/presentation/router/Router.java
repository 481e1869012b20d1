package com.free.vpn.proxy.hotspot.presentation.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Navigation used by presenters. Implementations name the flag clearTop, and true finishes the
 * current task's activities after the target starts.
 */
public interface Router {
    void navigate(Class<? extends Activity> clazz);
    void navigateClearing(Class<? extends Activity> clazz, boolean clearAll);
    void navigateForResult(Class<? extends Activity> clazz, int requestCode);
    void navigateWithExtras(Class<? extends Activity> clazz, Bundle extras);
    void finishWithResult(Intent intent, boolean isOk);
    void finish2();
}
