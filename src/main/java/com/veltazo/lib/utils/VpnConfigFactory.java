/*
 * Builds a VpnConfig from a server's host and key, the DNS, port and MTU settings of a config
 * response, and the user's id and token. configIntent stays null here because SignalService fills
 * it in when it builds the tunnel.
 */
package com.veltazo.lib.utils;

import com.free.vpn.proxy.hotspot.data.model.ConfigResponse;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.veltazo.lib.model.VpnConfig;

import java.util.Arrays;

public class VpnConfigFactory {
    public static VpnConfig createConfig(Server server, ConfigResponse configResponse, Long userId, Long userToken) {
        VpnConfig config = new VpnConfig();
        config.configIntent = null;
        config.sessionName = "Thunder VPN";
        config.dnsServers.addAll(Arrays.asList(configResponse.getDnsServers()));
        config.udpPorts = configResponse.getUdpPorts();
        config.mtu = configResponse.getMtu();
        config.tcpPorts = configResponse.getTcpPorts();
        config.host = server.getHost();
        config.key = server.getKey();
        config.userId = userId;
        config.userToken = userToken;

        return config;
    }
}
