/*
 * An alert that reports a failed VPN connection and closes on OK.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.free.vpn.proxy.hotspot.R;

/**
 * Tells the user that the VPN connection failed.
 */
public class VpnErrorDialog extends DialogFragment {

    public static void show(FragmentManager fragmentManager) {
        // Each call adds a new instance under the same tag, which findFragmentByTag can later use
        // to find it.
        new VpnErrorDialog().show(fragmentManager, "VpnErrorDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.vpn_error_title)
                .setMessage(R.string.vpn_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
