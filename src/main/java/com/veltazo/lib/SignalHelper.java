/*
 * Bridges app code and a native tunnel library loaded when the class initializes. The native
 * methods connect, configure, query and stop the tunnel, and protectFd is the callback the native
 * side uses. startVpn stores the VpnConfig that SignalService's worker thread later reads through
 * getVpnConfig, so it must be called before the service starts. testPing flattens Ping objects
 * into parallel arrays for the native probe and copies the results back into them.
 */
package com.veltazo.lib;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.veltazo.lib.model.Ping;
import com.veltazo.lib.model.VpnConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalHelper {
    static {
        System.loadLibrary("channel");
    }

    private static SignalHelper _instance = null;

    /**
     * Lazy singleton whose creation is synchronized on the class, so concurrent first calls share
     * one instance.
     */
    public static SignalHelper getInstance() {
        synchronized (SignalHelper.class) {
            if (_instance == null) {
                _instance = new SignalHelper();
            }
        }
        return _instance;
    }

    private VpnConfig _vpnConfig = null;

    private SignalHelper() {

    }

    // Called from native code to keep its sockets outside the tunnel
    private void protectFd(int fd) {
        // SignalService.getInstance() is null while the service isn't running, and in that case no
        // protect call is made.
        if (SignalService.getInstance() != null) {
            SignalService.getInstance().protect(fd);
        }
    }

    public native void connect(int fd, String host,
                               int udpPorts[], int tcpPorts[],
                               long uid, long token, String key, boolean proxy);

    public native void setProto(boolean udp, boolean tcp);

    public native void setRandomPort(int udpStart, int udpEnd, int tcpStart, int tcpEnd);
    public Map<Integer, Integer> checkPort(String ipAddr, int startPort, int endPort) {
        return new HashMap<>();
    }

    public native long[] getStat();

    public native void disconnect();

    public native boolean isConnecting();

    private native void sendPing(int method, String[] serverAddrs, String[] serverKeys,
                                int[] exceptions, int[] results);

    VpnConfig getVpnConfig() {
        return _vpnConfig;
    }

    public Intent startVpn(Context context, VpnConfig vpnConfig) {
        _vpnConfig = vpnConfig;
        // VpnService.prepare returns null when VPN consent is already granted and otherwise an
        // Intent the caller must launch. This overload never starts the service itself.
        return VpnService.prepare(context);
    }

    public Intent startVpn(Context context, VpnConfig vpnConfig, Class serviceClass) {
        _vpnConfig = vpnConfig;
        Intent intent = VpnService.prepare(context);
        // The service is started here only when consent is already in place. Otherwise the
        // returned Intent must be shown first and the service started afterwards.
        if (intent == null) {
            context.startService(new Intent(context, serviceClass));
        }
        return intent;
    }

    public void stopVpn() {
        disconnect();
    }

    public void testPing(List<Ping> pings, int[] exceptions, int method) {
        // Null or empty input returns before any native call, leaving every pingDelay unchanged.
        if (pings == null || pings.size() == 0 || exceptions == null || exceptions.length == 0) return;
        String[] serverAddrs = new String[pings.size()];
        String[] serverKeys = new String[pings.size()];
        int[] results = new int[pings.size()];
        for (int i = 0; i < serverAddrs.length; i++) {
            serverAddrs[i] = pings.get(i).ip;
            serverKeys[i] = pings.get(i).key;
        }
        // results is read back after this call, so the delays come from the native side writing
        // into the array. Any slot it leaves untouched stays 0.
        sendPing(method, serverAddrs, serverKeys, exceptions, results);
        // Index i pairs results with pings: three pings give results[0..2], copied in order to the
        // first, second and third Ping.
        for (int i = 0; i < results.length; i++) {
            pings.get(i).pingDelay = results[i];
        }
    }
}
