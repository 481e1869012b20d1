/*
 * Shows OverlayBuyPremiumDialog on a transparent activity, so the dialog can appear over the
 * overlay.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.buy.premium;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.free.vpn.proxy.hotspot.presentation.ui.components.dialog.OverlayBuyPremiumDialog;

/**
 * Transparent host of OverlayBuyPremiumDialog, started from the floating overlay (a service cannot
 * show a dialog). The dialog finishes this activity when it closes.
 */
public class OverlayBuyPremiumActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start: after recreation the FragmentManager restores the dialog
        // itself, and showing it again would stack a second copy.
        if (savedInstanceState == null) {
            new OverlayBuyPremiumDialog().show(getSupportFragmentManager(), "overlay_premium");
        }
    }
}
