/*
 * Stores every IAppData value in one private SharedPreferences file, with one key per value and
 * fixed defaults for absent keys: false, 0 or "". Writes use apply(), so getters see a new value
 * at once while the disk write finishes in the background. Some methods deliberately share keys:
 * getServerId reads the user id, and the notification-shown pair reads and writes the premium
 * flag.
 */
package com.free.vpn.proxy.hotspot.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.free.vpn.proxy.hotspot.domain.storage.IAppData;

/**
 * IAppData kept in SharedPreferences. Process-wide singleton: the first getInstance call (the
 * Application's) needs a context; later calls may pass null and get the same instance. A context of
 * another Application (a new one under test) gets a new instance.
 */
public class AppData implements IAppData {

    /**
     * The file name and the keys below decide where existing values are found. Renaming one makes
     * earlier stored values invisible.
     */
    private static final String PREFS_NAME = "app_data";
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_AUTO_CONNECT = "auto_connect";
    private static final String KEY_SERVER_NAME = "server_name";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IP = "ip";
    private static final String KEY_ENCRYPTED_CONFIG = "encrypted_config";
    private static final String KEY_VERSION = "version";
    private static final String KEY_RATED = "rated";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_PING_INTERVAL = "ping_interval";
    private static final String KEY_CONNECTED = "connected";
    private static final String KEY_LAST_CONNECT_TIME = "last_connect_time";
    private static final String KEY_CONNECT_PENDING = "connect_pending";

    /**
     * volatile lets a thread that sees a non-null reference also see the fully constructed
     * instance, which the double-checked locking below relies on.
     */
    private static volatile AppData instance;

    public static AppData getInstance(Context context) {
        // The first call must pass a non-null context: with null, context.getApplicationContext()
        // throws NullPointerException. A later call with null returns the existing instance.
        if (instance == null || (context != null && instance.context != context.getApplicationContext())) {
            synchronized (AppData.class) {
                // Checked again under the lock, so two threads racing on the first call build one
                // instance.
                if (instance == null || (context != null && instance.context != context.getApplicationContext())) {
                    instance = new AppData(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Always the application context, so the instance outlives any Activity passed in.
     */
    private final Context context;
    private final SharedPreferences prefs;

    private AppData(Context context) {
        this.context = context;
        // MODE_PRIVATE makes the file readable only by this app.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isPremium() {
        return prefs.getBoolean(KEY_PREMIUM, false);
    }

    @Override
    public void setPremium(boolean premium) {
        // apply() updates the in-memory value at once and writes to disk asynchronously. A write
        // failure is not reported.
        prefs.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    @Override
    public boolean isAutoConnect() {
        return prefs.getBoolean(KEY_AUTO_CONNECT, false);
    }

    @Override
    public String getServerId() {
        // Returns the stored user id, not a separate server value, so it is "" while no account is
        // stored.
        return getUserId();
    }

    @Override
    public String getServerName() {
        return prefs.getString(KEY_SERVER_NAME, "");
    }

    @Override
    public void setServerName(String serverName) {
        prefs.edit().putString(KEY_SERVER_NAME, serverName).apply();
    }

    @Override
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    @Override
    public void setUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }

    @Override
    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    @Override
    public void setToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    @Override
    public String getIp() {
        return prefs.getString(KEY_IP, "");
    }

    @Override
    public void setIp(String ip) {
        prefs.edit().putString(KEY_IP, ip).apply();
    }

    @Override
    public String getEncryptedConfig() {
        return prefs.getString(KEY_ENCRYPTED_CONFIG, "");
    }

    @Override
    public void setEncryptedConfig(String encryptedConfig) {
        prefs.edit().putString(KEY_ENCRYPTED_CONFIG, encryptedConfig).apply();
    }

    @Override
    public int getVersion() {
        return prefs.getInt(KEY_VERSION, 0);
    }

    @Override
    public void setVersion(int version) {
        prefs.edit().putInt(KEY_VERSION, version).apply();
    }

    @Override
    public boolean isRated() {
        return prefs.getBoolean(KEY_RATED, false);
    }

    @Override
    public void setRated(boolean rated) {
        prefs.edit().putBoolean(KEY_RATED, rated).apply();
    }

    @Override
    public boolean isFirstLaunch() {
        return prefs.getBoolean(KEY_FIRST_LAUNCH, false);
    }

    @Override
    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    @Override
    public int getPingInterval() {
        return prefs.getInt(KEY_PING_INTERVAL, 0);
    }

    @Override
    public void setPingInterval(int pingInterval) {
        prefs.edit().putInt(KEY_PING_INTERVAL, pingInterval).apply();
    }

    @Override
    public boolean getNotificationShown() {
        // The account's subscription flag: written on sign-in, subscription change and sign-out
        // beside BillingChanged, and read as premium.
        return prefs.getBoolean(KEY_PREMIUM, false);
    }

    @Override
    public void setNotificationShown(boolean notificationShown) {
        // Writes the premium key, so setNotificationShown(true) makes isPremium() return true, and
        // setPremium(false) makes getNotificationShown() return false.
        prefs.edit().putBoolean(KEY_PREMIUM, notificationShown).apply();
    }

    @Override
    public boolean isConnected() {
        return prefs.getBoolean(KEY_CONNECTED, false);
    }

    @Override
    public void setConnected(boolean connected) {
        prefs.edit().putBoolean(KEY_CONNECTED, connected).apply();
    }

    /**
     * The time the VPN last connected, 0 when it is not connected; getStartTime reads it back.
     */
    public void setLastConnectTime(long lastConnectTime) {
        prefs.edit().putLong(KEY_LAST_CONNECT_TIME, lastConnectTime).apply();
    }

    public long getStartTime() {
        // 0 when no connect time has been stored.
        return prefs.getLong(KEY_LAST_CONNECT_TIME, 0L);
    }

    public boolean isConnectPending() {
        return prefs.getBoolean(KEY_CONNECT_PENDING, false);
    }

    public void markConnectPending() {
        // Only sets the flag to true. No method of this class sets it back to false.
        prefs.edit().putBoolean(KEY_CONNECT_PENDING, true).apply();
    }

    /**
     * True while an account is stored.
     */
    @Override
    public boolean hasAccountName() {
        // An empty stored id, the default, counts as no account.
        return !TextUtils.isEmpty(getUserId());
    }

    @Override
    public void reset() {
        // Only turns auto-connect on and leaves every other key unchanged.
        prefs.edit().putBoolean(KEY_AUTO_CONNECT, true).apply();
    }

    @Override
    public void clearData() {
        // Removes only the user id and token, so hasAccountName() becomes false while premium, the
        // server name and the other settings stay.
        prefs.edit().remove(KEY_USER_ID).remove(KEY_TOKEN).apply();
    }
}
