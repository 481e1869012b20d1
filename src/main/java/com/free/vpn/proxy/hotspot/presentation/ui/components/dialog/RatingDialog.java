/*
 * Rating prompt: the positive button saves the rated flag and opens the store page, and the
 * negative button only dismisses.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

/**
 * Asks the user to rate the app. Rating opens the store page and stops further requests; later
 * only closes the dialog.
 */
public class RatingDialog extends DialogFragment {

    private void rate() {
        // The flag is saved before leaving the app, so it stays set even if opening the store page
        // fails.
        AppData.getInstance(getContext()).setRated(true);
        AppUtils.openStorePage(getContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from getActivity, so the fragment must be attached when the dialog is created.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_rate, (dialog, which) -> rate())
                .setNegativeButton(R.string.rating_later, null)
                .create();
    }
}
