/*
 * Contract for the app's persisted state: premium and rating flags, account id and token, the
 * chosen server, network values such as IP and ping interval, and UI and connection flags. Most
 * values pair a getter with a setter; isAutoConnect, getServerId and hasAccountName are read-only
 * here.
 */
package com.free.vpn.proxy.hotspot.domain.storage;

/**
 * The app's stored settings and account data.
 */
public interface IAppData {

    /**
     * SplashMainActivity reads this to decide whether to send the user through the guide.
     */
    boolean isPremium();

    void setPremium(boolean premium);

    boolean isAutoConnect();

    /**
     * The stored account JSON, the same value as getUserId.
     */
    String getServerId();

    String getServerName();

    void setServerName(String serverName);

    String getUserId();

    void setUserId(String userId);

    String getToken();

    void setToken(String token);

    String getIp();

    void setIp(String ip);

    String getEncryptedConfig();

    void setEncryptedConfig(String encryptedConfig);

    int getVersion();

    void setVersion(int version);

    boolean isRated();

    /**
     * RatingDialog sets this to true when the user chooses to rate the app.
     */
    void setRated(boolean rated);

    boolean isFirstLaunch();

    void setFirstLaunch(boolean firstLaunch);

    int getPingInterval();

    void setPingInterval(int pingInterval);

    boolean getNotificationShown();

    void setNotificationShown(boolean notificationShown);

    boolean isConnected();

    void setConnected(boolean connected);

    boolean hasAccountName();

    /**
     * Marks the guide as done: auto-connect is on from then on.
     */
    void reset();

    /**
     * Removes the stored account.
     */
    void clearData();
}
