/*
 * Helpers for the floating overlay window. They check and request the draw-over-other-apps
 * permission, build the window layout parameters, give per-browser offsets and put the hosting
 * service in the foreground. checkPermission ties them together: when drawing is allowed it starts
 * OverlayService, and otherwise it may open the system permission screen and start
 * CheckOverlayIntentService. The foreground notification posts to the "PandaVpn" channel that
 * VpnNotificationManager creates, so that manager is initialised first.
 */
package com.free.vpn.proxy.hotspot.domain.feature.overlay.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.HideNotificationService;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.OverlayService;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.VpnNotificationManager;
import com.free.vpn.proxy.hotspot.domain.jobs.CheckOverlayIntentService;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

public class OverlayUtils {

    /**
     * Tap action for the foreground notification: it opens MainActivity in a new task and clears
     * any task already there.
     */
    private static PendingIntent getMainActivityPendingIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0);
    }

    /**
     * Maps a browser package id to an offset: 45 for the first three listed browsers, 50 for the
     * fourth and 0 for any other id. For example "com.opera.browser" gives 45. A null id throws,
     * since a switch on a String calls hashCode.
     */
    public static int getBrowserOverlayOffset(String packageId) {
        switch (packageId) {
            case "com.UCMobile.intl":
            case "com.ksmobile.cb":
            case "com.opera.browser":
                return 45;
            case "com.sec.android.app.sbrowser":
                return 50;
        }
        return 0;
    }

    /**
     * Opens the system screen where the user grants this package the overlay permission. setFlags
     * clears any earlier flags and sets NEW_TASK, and the two added flags keep the settings screen
     * out of the back stack and the recents list.
     */
    @TargetApi(23)
    private static Intent getOverlayPermissionIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    public static WindowManager.LayoutParams getLayoutParams() {
        // The window type depends on the platform level: TYPE_APPLICATION_OVERLAY exists only from
        // Android O, where apps may no longer use TYPE_PHONE for overlays.
        int type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_PHONE :
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Not focusable, so key input stays with the app underneath; no-limits and in-screen
        // layout let the window sit anywhere, even past the screen edges.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                flags,
                PixelFormat.TRANSPARENT);
    }

    /**
     * Before Android M the overlay permission is granted at install time, so the check always
     * passes there.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static void showForegroundNotification(Service service) {

        // Initialising the manager first creates the "PandaVpn" channel on Android O and later,
        // which the builder below posts to.
        VpnNotificationManager.getInstance().init(service.getApplicationContext());


        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "PandaVpn");
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setSmallIcon(R.drawable.icon_status_bar);
            builder.setContentIntent(getMainActivityPendingIntent(service.getApplicationContext()));
            builder.setContentTitle("Secure your network");
            // On O and later a background service must run in the foreground to keep running; 123
            // is the notification id.
            service.startForeground(123, builder.build());
        } else {
            // Before O no foreground notification is posted here; HideNotificationService is
            // started instead.
            service.startService(new Intent(service, HideNotificationService.class));
        }
    }

    public static void requestOverlayPermission(Activity activity) {
        // 173 is the request code the activity's onActivityResult receives when the settings
        // screen returns; CheckOverlayIntentService is started alongside the screen.
        int requestCode = 173;
        Intent intent = getOverlayPermissionIntent(activity);
        activity.startActivityForResult(intent, requestCode);
        activity.startService(new Intent(activity, CheckOverlayIntentService.class));
    }

    /**
     * Fragment form of the request: the result goes to the fragment, and nothing happens when the
     * fragment has no context, as when it is not attached.
     */
    private static void requestOverlayPermission(Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        int requestCode = 173;
        Intent intent = getOverlayPermissionIntent(context);
        fragment.startActivityForResult(intent, requestCode);
        context.startService(new Intent(context, CheckOverlayIntentService.class));
    }

    /**
     * Returns false on every path except when overlays are unsupported, where it returns
     * requestIfNeed unchanged. When drawing is allowed it starts OverlayService; otherwise, with
     * requestIfNeed set, it opens the permission screen. A detached fragment with no context gives
     * false with no other effect.
     */
    public static boolean checkPermission(Fragment fragment, boolean requestIfNeed) {
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        if (!AppUtils.isOverlaySupported()) {
            return requestIfNeed;
        }
        if (OverlayUtils.canDrawOverlays(context)) {
            Intent intent = new Intent(context, OverlayService.class);
            context.startService(intent);
        } else {
            if (requestIfNeed) {
                OverlayUtils.requestOverlayPermission(fragment);
                context.startService(new Intent(context, CheckOverlayIntentService.class));
            }
        }
        return false;
    }
}
