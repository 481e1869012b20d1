/*
 * Runs a once-per-second loop on the main thread while the VPN service is connected, driven by
 * message 307 on a Handler. Each tick broadcasts the elapsed connection time and the connection
 * flag on "vpn_time_update", and refreshes the notification traffic text. If the service is
 * connected but no VPN network is up, the tick restarts the VPN and checks again after 2 s.
 * onStartCommand starts the loop, and onDestroy and onRevoke cancel it.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnContextHost;
import com.free.vpn.proxy.hotspot.domain.interactor.OverlayVpnStartStop;
import com.veltazo.lib.SignalService;

import java.util.Locale;

public class AppService extends SignalService {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Elapsed time comes from the start time stored in AppData, and a value of 0 or less
            // shows "00:00". Minutes are not wrapped into hours: 3725 s gives "62:05".
            long startTimeMs = AppData.getInstance(getApplicationContext()).getStartTime();
            String timer = "00:00";
            if (startTimeMs > 0) {
                long processTimeMs = System.currentTimeMillis() - startTimeMs;
                int processTimeSecond = (int) (processTimeMs / 1000);
                int second = processTimeSecond % 60;
                int minute = processTimeSecond / 60;
                timer = String.format(Locale.getDefault(),"%02d:%02d", minute, second);
            }
            Intent updateIntent = new Intent("vpn_time_update");
            updateIntent.putExtra("title", timer);
            updateIntent.putExtra("is_connected", isConnected());
            sendBroadcast(updateIntent);

            // Only a connected tick schedules the next one, so the loop ends by itself once the
            // service disconnects and needs a new onStartCommand to resume.
            if (isConnected()) {
                VpnNotificationManager.getInstance().updateNotification();
                if (isVpnNetworkActive()) {
                    sendEmptyMessageDelayed(307, 1000L);
                } else {
                    new OverlayVpnStartStop(
                            new VpnContextHost(getApplicationContext())
                    ).restartVpn();
                    sendEmptyMessageDelayed(307, 2000L);
                }
            }
        }
    };

    private void startTimer() {
        handler.sendEmptyMessage(307);
    }

    private void stopTimer() {
        handler.removeMessages(307);
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        stopTimer();
        super.onRevoke();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The pending-message check keeps repeated start commands from running two loops at once.
        if (!handler.hasMessages(307)) {
            startTimer();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean isVpnNetworkActive() {
        ConnectivityManager manager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            return info != null && info.isConnectedOrConnecting();
        }
        return false;
    }
}
