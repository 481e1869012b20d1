/*
 * Android VpnService that, on its first start command, runs a worker thread to build the tunnel
 * interface from the VpnConfig held by SignalHelper and hands its descriptor to the native connect
 * call. When that work returns, for any reason, the thread posts close to the main thread. close
 * clears the notification and last connect time, broadcasts a disconnected "vpn_time_update",
 * disconnects the native side and stops the service. The static _instance is shared with
 * SignalHelper, which uses it to protect native sockets.
 */
package com.veltazo.lib;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.VpnNotificationManager;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.veltazo.lib.model.VpnConfig;

import java.util.List;

@SuppressLint("Registered")
public class SignalService extends VpnService {
    /**
     * Set in onCreate and cleared in close. SignalHelper.protectFd reaches protect() through it.
     */
    private static SignalService _instance = null;

    public static SignalService getInstance() {
        return _instance;
    }

    /**
     * True only while VpnThread is alive, that is until loop(), including the native connect call,
     * has returned.
     */
    public static boolean isConnected() {
        return _instance != null && _instance._thread != null
                && _instance._thread.isAlive();
    }

    private VpnThread _thread;
    private Handler _handler;

    protected void close() {
        VpnNotificationManager.getInstance().cancelNotification();
        AppData.getInstance(getApplicationContext()).setLastConnectTime(0L);

        Intent intent = new Intent("vpn_time_update");
        intent.putExtra("title", "00:00");
        intent.putExtra("is_connected", false);
        sendBroadcast(intent);

        // The _instance check lets disconnect and stopSelf run just once: stopSelf leads to
        // onDestroy, which calls close again with _instance already null.
        if (_instance != null) {
            try {
                SignalHelper.getInstance().disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            _instance = null;
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        _instance = this;
        // Created on the service's main thread, so the work VpnThread posts to it runs there too.
        _handler = new Handler();
        _thread = null;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        close();
        super.onRevoke();
    }

    private class VpnThread extends Thread {
        private void loop() {
            // Without VPN consent the thread ends at once, and run() then closes the service.
            if (prepare(SignalService.this) != null)
                return;
            VpnConfig vpnConfig = SignalHelper.getInstance().getVpnConfig();
            if (vpnConfig == null) return;
            Builder builder = new Builder();
            // Replaces any intent set in the config, so tapping the system VPN entry opens
            // MainActivity.
            vpnConfig.configIntent = PendingIntent.getActivity(
                SignalService.this, 0,
                new Intent(SignalService.this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setConfigureIntent(vpnConfig.configIntent);
            builder.setMtu(vpnConfig.mtu);
            builder.setSession(vpnConfig.sessionName);
            // A fixed /24 tunnel address with a default route sends all IPv4 traffic into the
            // interface.
            builder.addAddress("172.16.0.1", 24);
            builder.addRoute("0.0.0.0", 0);
            List<String> dnsList = vpnConfig.dnsServers;
            if (dnsList != null) {
                for (String dns : dnsList) {
                    builder.addDnsServer(dns);
                }
            }
            List<String> blackList = vpnConfig.blackList;
            // addDisallowedApplication needs API 21. Each package is tried on its own, so a
            // failing name such as an uninstalled app doesn't stop the rest.
            if (blackList != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (String packageName : blackList) {
                    try {
                        builder.addDisallowedApplication(packageName);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            AppData.getInstance(getApplicationContext()).setLastConnectTime(System.currentTimeMillis());

            try {
                ParcelFileDescriptor pfd = builder.establish();
                // detachFd hands ownership of the raw descriptor to native code, so closing pfd
                // afterwards doesn't close the tunnel.
                SignalHelper.getInstance().connect(pfd.detachFd(), vpnConfig.host,
                    vpnConfig.udpPorts, vpnConfig.tcpPorts, vpnConfig.userId, vpnConfig.userToken,
                    vpnConfig.key, false);
                pfd.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            loop();

            // However loop() ends, clearing _thread and calling close happen on the main thread,
            // the same thread where onStartCommand checks _thread.
            _handler.post(() -> {
                _thread = null;
                close();
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command while a thread exists is ignored, so repeated startService calls don't
        // open a second tunnel.
        if (_thread == null) {
            _thread = new VpnThread();
            _thread.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // argument is never read, so a null redelivery still just starts the thread.
        return START_STICKY;
    }
}
