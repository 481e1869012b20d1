/*
 * Hands the user to the system's usage-access settings and, once they return, reports the grant
 * state as the result code.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.usagestat;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

/**
 * Opens the system's usage-access settings and returns RESULT_OK to its caller (request 171) when
 * this app holds usage access afterwards, RESULT_CANCELED otherwise.
 */
public class UsageStatPermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens settings only on a fresh start, so recreation while the user is in settings does
        // not open them a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 171);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; the grant is read from AppOpsManager instead.
        if (requestCode == 171) {
            setResult(hasUsageStatPermission() ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }

    private boolean hasUsageStatPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and a missing service
        // all give false.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
