/*
 * Describes a VPN server as a mutable, serializable bean. Its string fields default to "" rather
 * than null, enabled defaults to true, and the other flags and ping default to false and 0.
 * isOptimal picks out the special entry by its exact name.
 */
package com.free.vpn.proxy.hotspot.data.model;

import java.io.Serializable;

/**
 * A VPN server as the screens and the VPN agent see it. Serializable, so it travels as the
 * "server" extra. The server named OPTIMAL stands for the fastest server.
 */
public class Server implements Serializable {

    /**
     * isOptimal matches this text exactly, so a different case, such as "optimal server", does not
     * count.
     */
    public static final String OPTIMAL = "Optimal server";

    /**
     * The empty defaults mean a server built without values returns "" from each getter, not null.
     */
    private String name = "";
    private String host = "";
    private String key = "";
    private String country = "";
    private String iconUrl = "";
    private int ping;
    private boolean secure;
    /**
     * New servers start enabled. Only setEnabled(false) turns one off.
     */
    private boolean enabled = true;
    private boolean selected;

    public Server() {
    }

    public Server(String name) {
        this.name = name;
    }

    public boolean isOptimal() {
        // The constant comes first, so a name set to null gives false instead of throwing.
        return OPTIMAL.equals(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The ISO country code, the same value as getCountry.
     */
    public String getCountryCode() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Written here and kept when the object is serialized.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
