/*
 * Router backed by a single Activity: every navigation builds an explicit Intent from that
 * activity to the target class and starts it from the activity. Launches of MainActivity through
 * startActivity or navigateClearing carry a boolean in_app_action extra set to true.
 * navigateClearing can also finish the current stack, and returnResult sets the result code and
 * then finishes the activity.
 */
package com.free.vpn.proxy.hotspot.presentation.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;

public class ActivityRouter implements Router {
    private Activity activity;

    public ActivityRouter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void startActivity(Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(activity, clazz);

        if (clazz == MainActivity.class) {
            intent.putExtra("in_app_action", true);
        }

        // The caller's extras are merged after the flag, so an in_app_action key inside extras
        // replaces the true set above.
        intent.putExtras(extras);


        activity.startActivity(intent);
    }

    @Override
    public void openScreen(Class<? extends Activity> clazz) {
        // This is navigateClearing with clearing off, so the current screen stays on the back
        // stack.
        navigateClearing(clazz, false);
    }


    @Override
    public void navigateClearing(Class<? extends Activity> clazz, boolean clearTop) {
        Intent intent = new Intent(activity, clazz);

        if (clazz == MainActivity.class) {
            intent.putExtra("in_app_action", true);
        }
        activity.startActivity(intent);

        // The new screen is started before finishAffinity, which finishes this activity and those
        // below it in the task with the same affinity, leaving the started screen on top.
        if (clearTop) {
            activity.finishAffinity();
        }

    }

    @Override
    public void startActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void returnResult(Intent data, boolean isOk) {

        // isOk true maps to RESULT_OK and false to RESULT_CANCELED; the result must be set before
        // back() finishes the activity.
        activity.setResult(isOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        back();
    }

    @Override
    public void back() {
        activity.finish();
    }

}
