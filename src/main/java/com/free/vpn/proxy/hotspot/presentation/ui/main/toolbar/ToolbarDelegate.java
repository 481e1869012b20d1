/*
 * Restyles the activity's toolbar for whichever ToolbarFragment has just started: the VPN screen
 * gets a white title and the colored premium icon, every other screen gets gray variants, and the
 * title text comes from the fragment's getTitleResId.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.presentation.ui.main.vpn.VpnFragment;

public class ToolbarDelegate {
    private ImageView premiumIcon;
    private TextView titleView;

    /**
     * Holds the last fragment passed in; it is only written here.
     */
    private ToolbarFragment currentFragment = null;

    private AppCompatActivity activity;

    public ToolbarDelegate(AppCompatActivity activity, TextView titleView, ImageView premiumIcon) {
        this.activity = activity;
        this.premiumIcon = premiumIcon;
        this.titleView = titleView;
    }

    public void updateToolbar(ToolbarFragment fragment) {
        currentFragment = fragment;
        boolean vpnFragmentSelected = currentFragment instanceof VpnFragment;
        // Example: for VpnFragment the title uses the platform white; for SettingsFragment it uses
        // colorToolbarTitle, with go_premium_gray as the icon.
        int titleColor = vpnFragmentSelected ? android.R.color.white : R.color.colorToolbarTitle;
        int premiumIconRes = vpnFragmentSelected ? R.drawable.go_premium : R.drawable.go_premium_gray;
        premiumIcon.setImageResource(premiumIconRes);

        // ContextCompat turns the color resource id into a color value; passing the id straight to
        // setTextColor would be read as a color.
        titleView.setTextColor(ContextCompat.getColor(activity, titleColor));
        titleView.setText(activity.getString(currentFragment.getTitleResId()));

        // The menu icon is swapped only when there is an action bar. The VPN screen uses menu,
        // like its white title; the others use menu_gray.
        if (activity.getSupportActionBar() != null) {
            int drawerArrowRes = vpnFragmentSelected ? R.drawable.menu : R.drawable.menu_gray;
            activity.getSupportActionBar().setHomeAsUpIndicator(drawerArrowRes);
        }
    }
}
