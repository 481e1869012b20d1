/*
 * Posts and updates the single ongoing VPN notification under id 702 on the "PandaVpn" channel,
 * with the server's flag as the large icon and a down/up traffic line. init must run first,
 * because it stores the context and creates the builder and the channel; later init calls are
 * ignored. updateForState shows or cancels the notification as the state changes, while
 * updateNotification only refreshes the traffic text on each AppService tick. Traffic is the
 * change in device-wide totals since the previous reading, so each refresh shows the bytes moved
 * since the last one.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.util.TrafficUtil;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;
import com.free.vpn.proxy.hotspot.utils.AppUtils;
import com.free.vpn.proxy.hotspot.utils.FlagUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VpnNotificationManager {


    private static volatile VpnNotificationManager instance;

    public static VpnNotificationManager getInstance() {
        if (instance == null) {
            synchronized (VpnNotificationManager.class) {
                if (instance == null) {
                    instance = new VpnNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Flag bitmaps keyed by country code and held weakly, so the collector may free them; a
     * cleared entry is decoded again on the next lookup.
     */
    private HashMap<String, WeakReference<Bitmap>> flagCache = new HashMap<>();

    private Context context;
    private NotificationManagerCompat notificationManager;
    private Notification.Builder builder;
    private Class<? extends Activity> activityClass;

    /**
     * Totals from the previous reading. Because they start at 0, the first summary shows the full
     * device totals.
     */
    private long lastRxBytes = 0L;
    private long lastTxBytes = 0L;

    /**
     * The channel id "PandaVpn" must match the one set on the builders here and in OverlayUtils.
     * The channel uses minimal importance and no lights.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {

        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                String name = getStringById(R.string.channel_name_background);
                int importance = NotificationManager.IMPORTANCE_MIN;
                NotificationChannel mChannel = new NotificationChannel("PandaVpn", name, importance);
                mChannel.setDescription(getStringById(R.string.channel_description_background));
                mChannel.enableLights(false);
                mChannel.setLightColor(Color.DKGRAY);

                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * Reports the bytes moved since the previous reading, then moves the baseline to now. Example:
     * a last rx of 1,000,000 and a current total of 1,250,000 gives 250,000 down. A total below
     * the baseline, as when counters reset or are unsupported, would go negative and is clamped to
     * 0. Any exception yields a zero summary.
     */
    private String getTrafficSummary() {
        String trafficSummary;
        try {
            long rxBytes = TrafficStats.getTotalRxBytes() - lastRxBytes;
            long txBytes = TrafficStats.getTotalTxBytes() - lastTxBytes;
            if (rxBytes < 0) {
                rxBytes = 0;
            }
            if (txBytes < 0) {
                txBytes = 0;
            }
            trafficSummary = formatTraffic(rxBytes, txBytes);
            updateTrafficCounters();
        } catch (Exception e) {
            e.printStackTrace();
            trafficSummary = formatTraffic(0L, 0L);
        }
        return trafficSummary;
    }


    /**
     * A failure here leaves the previous baseline in place.
     */
    private void updateTrafficCounters() {
        try {
            lastRxBytes = TrafficStats.getTotalRxBytes();
            lastTxBytes = TrafficStats.getTotalTxBytes();
        } catch (Exception e) {
        }
    }

    /**
     * Returns null until setActivityClass is called, which leaves the notification without a tap
     * action. The flags open the activity in a new task and clear any existing one.
     */
    private PendingIntent createContentIntent() {
        PendingIntent intent = null;
        if (activityClass != null) {
            Intent launchIntent = new Intent(context.getApplicationContext(), activityClass);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent = PendingIntent.getActivity(context.getApplicationContext(), 0, launchIntent, 0);
        }
        return intent;
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(702);
        }
    }

    /**
     * Refreshes only the icon and traffic text on the builder as showNotification last set it up,
     * and reposts under the same id; failures are swallowed. Before init the builder is null and
     * nothing happens.
     */
    public void updateNotification() {
        if (builder != null) {
            try {
                builder.setSmallIcon(R.drawable.icon_status_bar);
                builder.setContentText(getTrafficSummary());
                notificationManager.notify(702, builder.build());
            } catch (Exception e) {
                // Do nothing.
            }
        }
    }

    /**
     * Only the first call takes effect, while context or manager is still unset; later calls keep
     * the first context and builder.
     */
    public void init(Context context) {
        if (this.context == null || notificationManager == null) {
            this.context = context;
            this.notificationManager = NotificationManagerCompat.from(this.context);
            this.builder = new Notification.Builder(this.context);
            createNotificationChannel();
        }
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    /**
     * Connecting and Connected post the notification with the matching title, Disabled, Sleep and
     * Profile remove it, and other states leave it as it is.
     */
    public void updateForState(PandaState.State state, Server server) {
        switch (state) {
            case Disabled:
                cancelNotification();
                break;
            case Sleep:
                cancelNotification();
                break;
            case Connecting:
                showNotification(R.string.op_connecting, server);
                break;
            case Connected:
                showNotification(R.string.op_connected, server);
                break;
            case Profile:
                cancelNotification();
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the full notification on each call. It is ongoing, so the user cannot swipe it away;
     * it alerts only once, so repeated updates stay silent; and it shows no timestamp. The service
     * category and local-only flag need Lollipop, and the channel id needs O.
     */
    private void showNotification(int resourceId, Server server) {
        if (builder != null) {
            String trafficSummary = getTrafficSummary();
            builder.setContentTitle(getStringById(resourceId));
            builder.setContentText(trafficSummary);

            builder.setOnlyAlertOnce(true);
            builder.setOngoing(true);
            builder.setShowWhen(false);

            Bitmap largeIcon = getFlagBitmap(server);
            builder.setLargeIcon(largeIcon);
            builder.setSmallIcon(R.drawable.icon_status_bar);
            builder.setContentIntent(createContentIntent());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                applyServiceFlags(builder);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("PandaVpn");
            }
            notificationManager.notify(702, builder.build());
        }
    }

    /**
     * A missing server or country code falls back to the launcher icon, which is not cached. The
     * cache key is the code as given, while the resource lookup uses its lower-case form.
     */
    private Bitmap getFlagBitmap(Server server) {
        Bitmap bitmap;
        if (server == null || TextUtils.isEmpty(server.getCountryCode())) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        } else {
            String code = server.getCountryCode();
            if (flagCache.get(code) != null && flagCache.get(code).get() != null) {
                bitmap = flagCache.get(code).get();
            } else {
                int flagId = FlagUtils.getFlagResId(context, server.getCountryCode().toLowerCase());
                bitmap = BitmapFactory.decodeResource(context.getResources(), flagId);
                flagCache.put(code, new WeakReference<>(bitmap));
            }
        }
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyServiceFlags(Notification.Builder builder) {
        builder.setCategory(Notification.CATEGORY_SERVICE);
        builder.setLocalOnly(true);
    }

    /**
     * Returns an empty string before init has stored a context.
     */
    private String getStringById(int resId) {
        if (context == null) {
            return "";
        }
        return context.getString(resId);
    }

    /**
     * Builds the text as the down label and formatted amount, two spaces, then the up label and
     * formatted amount.
     */
    private String formatTraffic(long downStream, long upStream) {
        String down = getStringById(R.string.label_down)
                + TrafficUtil.formatTraffic(context, downStream, true);
        String up =getStringById(R.string.label_up)
                + TrafficUtil.formatTraffic(context, upStream, true);
        return down + ("  ") + up;
    }
}
