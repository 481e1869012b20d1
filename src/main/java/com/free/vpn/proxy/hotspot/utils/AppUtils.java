/*
 * Static helpers for opening links and store pages and for reading device and build facts. openUrl
 * starts an ACTION_VIEW intent and adds a new-task flag when the context is not an Activity.
 * openStorePage first tries the store app's market scheme and falls back to the web URL when
 * nothing handles it. getAndroidId reads the Application from App.getInstance, so App must be
 * initialised before it is called.
 */
package com.free.vpn.proxy.hotspot.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.free.vpn.proxy.hotspot.App;
import com.free.vpn.proxy.hotspot.BuildConfig;

/**
 * Device and app facts, and opening links. Members without a Context read the Application.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws
        // AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Throws ActivityNotFoundException when no app handles the URL; openStorePage relies on
        // this to fall back.
        context.startActivity(intent);
    }

    /** Opens the app's page in the store app, or in the browser where there is none. */
    public static void openStorePage(Context context) {
        try {
            openUrl(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            // If no browser exists either, this second call throws too, and the exception reaches
            // the caller.
            openUrl(context, getStoreUrl(context));
        }
    }

    public static String getStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** True when the device has no hardware back key, so the navigation bar is drawn on screen. */
    public static boolean hasSoftNavigationBar() {
        // deviceHasKey returns false when there is no back key, and this method then returns true.
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The overlay follows the foreground app through usage stats, which Lollipop brought. */
    public static boolean isOverlaySupported() {
        // LOLLIPOP is API 21, so API 21 and above return true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
