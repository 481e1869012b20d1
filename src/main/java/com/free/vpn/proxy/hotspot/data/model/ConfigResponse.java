/*
 * Holds the config server's answer. No constructor or setter writes the fields, so any values they
 * hold are written by reflection. An absent field stays null, or 0 for mtu.
 */
package com.free.vpn.proxy.hotspot.data.model;

import java.util.List;

/**
 * The config server's answer: the VPN settings, the address the server sees the device at, and
 * the server list. LoadConfig keeps it as JSON in AppData (encryptedConfig) and the servers in the
 * database.
 */
public class ConfigResponse {

    private String ip;
    private String[] dnsServers;
    private int[] udpPorts;
    private int[] tcpPorts;
    private int mtu;
    /**
     * Null when the answer has no server list, so callers must check before iterating.
     */
    private List<Server> servers;

    public String getIp() {
        return ip;
    }

    public String[] getDnsServers() {
        return dnsServers;
    }

    public int[] getUdpPorts() {
        return udpPorts;
    }

    public int[] getTcpPorts() {
        return tcpPorts;
    }

    public int getMtu() {
        return mtu;
    }

    public List<Server> getServers() {
        return servers;
    }
}
