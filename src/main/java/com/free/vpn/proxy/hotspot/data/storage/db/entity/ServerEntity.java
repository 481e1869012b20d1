package com.free.vpn.proxy.hotspot.data.storage.db.entity;

@SuppressWarnings("unused")
public class ServerEntity {

    /**
     * All fields start non-null, so getters return an empty string or zero until a setter runs.
     * Only a setter given null makes a getter return null.
     */
    private String name = "";
    private int ping = 0;
    private String host = "";
    private String country = "";
    private boolean secure = false;
    private String iconUrl = "";
    /**
     * New entities count as enabled unless a caller turns them off.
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
}
