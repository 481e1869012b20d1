/*
 * Robolectric shadows for the VPN path, enabled through @Config by VpnConnectTest and by
 * OverlayTest's VPN test. The builder's setters return the real builder unchanged. establish marks
 * TYPE_VPN connected in the shadow ConnectivityManager and then returns a read-write descriptor on
 * a new temp file. TunnelFd makes that descriptor detachable, so the caller can keep using the
 * number after the Java objects are gone.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric has no tun device, and the builder's address parsing is Android-only: the builder
 * takes its settings as given, and establish() hands out a file descriptor of a plain temp file as
 * the tunnel and reports the VPN network up, as the system does once a tunnel is established.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        // Returning the real builder keeps chained calls working; the arguments are dropped.
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the descriptor is returned, so code that checks the VPN network right after
        // establish finds it connected.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true,
                NetworkInfo.State.CONNECTED));
        File tunnel = File.createTempFile("tun", null);
        // Each establish creates its own file, removed when the JVM exits.
        tunnel.deleteOnExit();
        return ParcelFileDescriptor.open(tunnel, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    /**
     * detachFd as Android does it (the caller owns the descriptor from then on), which the JVM
     * lacks: the number is taken out of the Java FileDescriptor, so neither close() nor the
     * file's cleaner closes it under the engine.
     */
    @Implements(ParcelFileDescriptor.class)
    public static class TunnelFd extends ShadowParcelFileDescriptor {

        @RealObject
        private ParcelFileDescriptor descriptor;

        @Implementation
        protected int detachFd() {
            FileDescriptor javaFd = descriptor.getFileDescriptor();
            // Reads the private int fd of java.io.FileDescriptor by reflection.
            int fd = ReflectionHelpers.getField(javaFd, "fd");
            // -1 marks the Java object as holding no descriptor, so its close skips the number
            // returned here.
            ReflectionHelpers.setField(javaFd, "fd", -1);
            return fd;
        }
    }
}
