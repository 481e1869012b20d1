package com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar;

import android.support.v7.app.m;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.e.a.a_2;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.presentation.ui.main.vpn.VpnFragment;

/**
 * Restyles the activity toolbar for whichever ToolbarFragment last started.
 */
public class ToolbarDelegate {
    private ImageView premiumIcon;
    private TextView titleView;

    private ToolbarFragment currentFragment = null;

    private m activity;

    public ToolbarDelegate(m activity, TextView titleView, ImageView premiimIcon) {
        this.activity = activity;
        this.premiumIcon = premiimIcon;
        this.titleView = titleView;
    }

    public void updateToolbar(ToolbarFragment navigationItem) {
        currentFragment = navigationItem;
        boolean vpnFragmentSelected = currentFragment instanceof VpnFragment;
        // The VPN screen gets a white title and the go_premium icon. Every other screen gets
        // colorToolbarTitle and go_premium_gray.
        int titleColor = vpnFragmentSelected ? android.R.color.white : R.color.colorToolbarTitle;
        int premiumIconRes = vpnFragmentSelected ? R.drawable.go_premium : R.drawable.go_premium_gray;
        premiumIcon.setImageResource(premiumIconRes);

        titleView.setTextColor(a_2.a(activity, titleColor));
        // getTitleResId must return a valid string resource, or getString throws
        // Resources.NotFoundException.
        titleView.setText(activity.getString(currentFragment.getTitleResId()));

        // The menu icon is swapped only when w() gives non-null. The VPN screen uses menu_gray;
        // the others use menu.
        if (activity.w() != null) {
            int drawerArrowRes = vpnFragmentSelected ? R.drawable.menu_gray : R.drawable.menu;
            activity.w().a(drawerArrowRes);
        }
    }
}
