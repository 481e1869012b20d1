/*
 * Connects the navigation drawer's buttons to screens swapped into one fragment container, and
 * shows or hides the buy-premium button. The constructor stores its collaborators, then init finds
 * the views, attaches listeners, sets the version label and installs the VPN screen as the root.
 * Every navigation goes through replaceFragment, which skips the transaction when a visible
 * fragment of the same class is already present and closes the drawer either way.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.drawer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.main.help.HelpFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.login.LoginFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.ProfileFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.settings.SettingsFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.share.ShareFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.vpn.VpnFragment;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

public class DrawerWrapper {
    private DrawerLayout drawerLayout;
    private MainPresenter presenter;
    private View changePremiumButton;
    private TextView versionText;
    private FragmentManager fragmentManager;
    private boolean premium;

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    public void showLogin() {
        openFragment(new LoginFragment());
    }

    public void showProfile() {
        replaceFragment(new ProfileFragment(), true);
    }

    /**
     * Screens opened from the drawer go on the back stack, so Back returns to the previous screen.
     */
    private void openFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    /**
     * Assigns changePremiumButton and versionText, so it has to run before anything that reads
     * them. Each click builds a new fragment instance, and replaceFragment decides whether it is
     * actually shown.
     */
    private void setupListeners() {
        changePremiumButton = drawerLayout.findViewById(R.id.btn_change_premium);
        versionText = drawerLayout.findViewById(R.id.panda_version);

        drawerLayout.findViewById(R.id.btn_share).setOnClickListener(v -> openFragment(new ShareFragment()));
        drawerLayout.findViewById(R.id.btn_main).setOnClickListener(v -> openFragment(new VpnFragment()));
        drawerLayout.findViewById(R.id.btn_help).setOnClickListener(v -> openFragment(new HelpFragment()));
        drawerLayout.findViewById(R.id.btn_settings).setOnClickListener(v -> openFragment(new SettingsFragment()));
        drawerLayout.findViewById(R.id.btn_account).setOnClickListener(v -> onAccountClick());
    }

    /**
     * The constructor only stores premium; calling this is what updates the button's visibility.
     */
    public void setPremium(boolean premium) {
        this.premium = premium;
        updatePremiumButton();
    }

    private void removePremiumButton() {
        changePremiumButton.setVisibility(View.GONE);
    }

    private void showPremiumButton() {
        changePremiumButton.setVisibility(View.VISIBLE);
        // Rebinding on each call replaces the previous listener. A tap asks the presenter to start
        // the purchase and closes the drawer.
        changePremiumButton.setOnClickListener(v -> {
            presenter.startBuyPremium();
            drawerLayout.closeDrawer(Gravity.START);
        });
    }

    private void updatePremiumButton() {
        if (premium) {
            removePremiumButton();
        } else {
            showPremiumButton();
        }
    }

    public DrawerWrapper(DrawerLayout drawerLayout, MainPresenter presenter, FragmentManager fm, boolean premium) {
        this.drawerLayout = drawerLayout;
        this.presenter = presenter;
        this.fragmentManager = fm;
        this.premium = premium;
        init();
    }

    private void init() {
        setupListeners();
        versionText.setText(AppUtils.getVersionName());
        showVpnFragment();
    }

    private void showVpnFragment() {
        // The root screen is not added to the back stack, so Back cannot pop it and leave the
        // container empty.
        replaceFragment(new VpnFragment(), false);
    }

    private void replaceFragment(Fragment fragment, boolean addToBack) {
        // Example: tapping Help while HelpFragment is visible finds its tag on a visible fragment,
        // so no transaction is made and only the drawer closes.
        if (isFragmentAbsent(fragment)) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The canonical class name is the tag that isFragmentAbsent looks up, so fragments are
            // matched by class, not by instance.
            fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getCanonicalName());
            if (addToBack)
                fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * True when no fragment has this class's tag, or when one exists but is not visible, such as
     * one replaced and kept on the back stack. With no fragment manager it returns false, so
     * nothing is shown.
     */
    private boolean isFragmentAbsent(final Fragment fragment) {
        boolean result = false;
        if (fragmentManager != null) {
            Fragment prevFragment = fragmentManager.findFragmentByTag(fragment.getClass().getCanonicalName());
            if (prevFragment == null || !prevFragment.isVisible()) {
                result = true;
            }
        }
        return result;
    }

    private void onAccountClick() {
        if (AppData.getInstance(null).hasAccountName()) {
            openFragment(new ProfileFragment());
        } else {
            openFragment(new LoginFragment());
        }
    }

    /**
     * Returns true only when the isDrawerOpen(START) check passes. A false result leaves handling of the
     * event to the caller.
     */
    public boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        } else {
            return false;
        }
    }
}
