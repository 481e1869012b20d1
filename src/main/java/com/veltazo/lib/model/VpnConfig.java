/*
 * Plain field holder with no logic. Only dnsServers starts as an empty list; the other lists,
 * arrays and strings stay null until assigned, and the numbers stay zero.
 */
package com.veltazo.lib.model;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for one tunnel: what SignalService gives the VpnService builder and the native engine.
 */
public class VpnConfig {
    public PendingIntent configIntent;
    public String sessionName;
    public int mtu;
    public List<String> dnsServers = new ArrayList<>();
    public List<String> blackList;
    public String host;
    public String key;
    public int[] udpPorts;
    public int[] tcpPorts;
    public long userId;
    public long userToken;
}
