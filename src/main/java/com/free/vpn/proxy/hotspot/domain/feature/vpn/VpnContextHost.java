/*
 * Wraps the fragment or context that VPN code starts activities from. Activity results go through
 * the fragment when there is one. A host built from a Context alone only supplies getContext, and
 * its startActivityForResult has no effect because neither a fragment nor an activity is set on
 * it.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class VpnContextHost {

    private Activity activity;
    private Fragment fragment;
    private Context context;

    public VpnContextHost(Context context) {
        this.context = context;
    }

    /**
     * The context is read once here; a fragment that is not attached gives null.
     */
    public VpnContextHost(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, options);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode, options);
        }
    }

    public Context getContext() {
        return context;
    }
}
