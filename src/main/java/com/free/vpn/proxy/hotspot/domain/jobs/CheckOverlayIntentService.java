/*
 * Polls on the IntentService worker thread: 120 checks 500 ms apart make up the one-minute limit,
 * and the first check that finds the permission starts MainActivity and ends the loop.
 */
package com.free.vpn.proxy.hotspot.domain.jobs;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;

import com.free.vpn.proxy.hotspot.domain.feature.overlay.util.OverlayUtils;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;

/**
 * Started with the overlay permission request: while the user is in the system settings, it checks
 * every 500 ms (for at most a minute) whether the permission was granted, and then brings the app
 * back. MainActivity stops it when it is created.
 */
public class CheckOverlayIntentService extends IntentService {

    /**
     * Set on the main thread in onDestroy and read by the worker loop, so volatile makes the stop
     * visible there by the next check.
     */
    private volatile boolean stopped = false;

    public CheckOverlayIntentService() {
        super("CheckOverlayIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        for (int i = 0; i < 120 && !stopped; i++) {
            if (OverlayUtils.canDrawOverlays(this)) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                // NEW_TASK is needed to start an activity from a service; CLEAR_TOP removes the
                // activities above MainActivity in its task.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                return;
            }
            SystemClock.sleep(500L);
        }
    }

    @Override
    public void onDestroy() {
        stopped = true;
        super.onDestroy();
    }
}
