/*
 * A one-button alert whose text travels in the fragment arguments, so it survives recreation.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A message with an OK button that only closes the dialog.
 */
public class MessageDialog extends DialogFragment {

    public static MessageDialog newInstance(String message) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        // Build the dialog through newInstance: onCreateDialog reads the text from these
        // arguments, which a plain constructor leaves null.
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached; the null
        // listener only dismisses.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
