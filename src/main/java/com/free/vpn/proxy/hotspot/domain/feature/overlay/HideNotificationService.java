/*
 * Short-lived started service that cancels one notification and stops itself within the same
 * onStartCommand call; binding returns null.
 */
package com.free.vpn.proxy.hotspot.domain.feature.overlay;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Before O the overlay runs without a foreground notification: this service removes the overlay's
 * notification (id 123) and stops at once.
 */
public class HideNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(123);
        }
        stopSelf();
        // START_NOT_STICKY means the system does not recreate the service after a kill, as no work
        // is left once it has stopped.
        return START_NOT_STICKY;
    }
}
