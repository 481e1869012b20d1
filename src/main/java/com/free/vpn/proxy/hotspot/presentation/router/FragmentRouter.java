/*
 * Router backed by a Fragment: intents are built from the fragment's context and started through
 * the fragment. Finishing and result codes go to the host activity, which is looked up on each
 * call and null-checked before use. startActivity adds the in_app_action flag for MainActivity,
 * but navigateClearing adds no extra.
 */
package com.free.vpn.proxy.hotspot.presentation.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;

public class FragmentRouter implements Router {
    private Fragment fragment;

    public FragmentRouter(Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void startActivity(Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(fragment.getContext(), clazz);

        if (clazz == MainActivity.class) {
            intent.putExtra("in_app_action", true);
        }

        // Extras are merged after the flag, so a caller-supplied in_app_action value takes its
        // place.
        intent.putExtras(extras);
        fragment.startActivity(intent);
    }

    @Override
    public void openScreen(Class<? extends Activity> clazz) {
        // A plain open: the screen is started and nothing is finished.
        navigateClearing(clazz, false);
    }

    @Override
    public void navigateClearing(Class<? extends Activity> clazz, boolean clearTop) {
        Intent intent = new Intent(fragment.getContext(), clazz);
        fragment.startActivity(intent);

        // When the fragment has no host, finishAffinity is skipped, and the new screen then opens
        // above the existing stack.
        if (clearTop && fragment.getActivity() != null) {
            fragment.getActivity().finishAffinity();
        }
    }

    @Override
    public void startActivityForResult(Class<? extends Activity> clazz, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), clazz);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void returnResult(Intent data, boolean isOk) {
        // If the host is gone, no result is set and back does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().setResult(isOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
        back();
    }

    @Override
    public void back() {
        if (fragment.getActivity() != null) {

            fragment.getActivity().finish();
        }
    }

}
