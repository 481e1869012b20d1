/*
 * Holds one server row as a mutable bean whose fields start as empty strings, zero ping, not
 * secure and enabled, so the string getters return empty strings rather than null until a setter
 * stores something else. Two sets of accessors reach the same five fields, so a value written
 * under one name is read back under the other. Only obsKey has no default and stays null until it
 * is set.
 */
package com.free.vpn.proxy.hotspot.data.storage.db.entity;

@SuppressWarnings("unused")
public class ServerEntity {

    private String name = "";
    private int ping = 0;
    private String host = "";
    private String country = "";
    private boolean secure = false;
    private String iconUrl = "";
    /**
     * A new entity counts as enabled, so isEnabled and isRunning both return true until a setter
     * changes it.
     */
    private boolean enabled = true;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getHost() {
        return host;
    }

    public String getName() {
        return name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPing() {
        return ping;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    /**
     * Columns of the Servers table. ip, load, isVip, area and isRunning are the DAO's names for
     * host, ping, secure, name and enabled; obsKey is the server's key.
     */
    private String obsKey;

    /**
     * The aliases share storage rather than copying. For example, after setLoad(40) getPing()
     * returns 40, and setArea("X") replaces what getName() returns, so updating one name always
     * overwrites the other.
     */
    public String getIp() {
        return host;
    }

    public void setIp(String ip) {
        this.host = ip;
    }

    public int getLoad() {
        return ping;
    }

    public void setLoad(int load) {
        this.ping = load;
    }

    public String getObsKey() {
        return obsKey;
    }

    public void setObsKey(String obsKey) {
        this.obsKey = obsKey;
    }

    public boolean isVip() {
        return secure;
    }

    public void setVip(boolean vip) {
        this.secure = vip;
    }

    public String getArea() {
        return name;
    }

    public void setArea(String area) {
        this.name = area;
    }

    public boolean isRunning() {
        return enabled;
    }

    public void setRunning(boolean running) {
        this.enabled = running;
    }
}
