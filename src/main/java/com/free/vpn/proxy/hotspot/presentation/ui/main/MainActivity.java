/*
 * The main screen, driven by MainPresenter. It holds a drawer, a toolbar with a buy-premium
 * button, a VPN placeholder and an ad banner. onCreate sets no layout: it reads a launch flag,
 * stops the overlay-check service and hands startup to the presenter. initScreen sets the content
 * view and builds the toolbar and drawer. Methods that use drawerWrapper or the bound views depend
 * on initScreen having run. Fragments report through onFragmentStarted, which recolors the status
 * bar and updates the toolbar.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ad.admodule.ads.AdPlacement;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.account.SubscriptionsService;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.content.BannerOverlay;
import com.free.vpn.proxy.hotspot.domain.jobs.CheckOverlayIntentService;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainView;
import com.free.vpn.proxy.hotspot.presentation.ui.base.BaseActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.components.BannerContainer;
import com.free.vpn.proxy.hotspot.presentation.ui.components.dialog.RatingDialog;
import com.free.vpn.proxy.hotspot.presentation.ui.main.drawer.DrawerWrapper;
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarDelegate;
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarObserver;
import com.free.vpn.proxy.hotspot.presentation.ui.main.vpn.VpnFragment;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView, ToolbarObserver {

    /**
     * Package-private so the presenter binder can assign it. It stays unset until the binder has
     * run.
     */
    MainPresenter presenter;
    private DrawerWrapper drawerWrapper;
    private ToolbarDelegate toolbarDelegate;

    private ImageView buyPremiumButton;
    private View vpnPlaceholder;
    private BannerContainer bannerContainer;

    private void bindViews() {
        // These lookups only work after setContentView in initScreen; before that, they return
        // null.
        buyPremiumButton = findViewById(R.id.btn_buy_premium);
        bannerContainer = findViewById(R.id.banner_container);
        vpnPlaceholder = findViewById(R.id.vpn_placeholder);
    }

    private void setupToolbar() {
        // ToolbarDelegate receives buyPremiumButton, so bindViews must run before this.
        toolbarDelegate = new ToolbarDelegate(this, findViewById(R.id.toolbar_title), buyPremiumButton);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        }
        buyPremiumButton.setOnClickListener(v -> presenter.startBuyPremium());
    }

    private void setupWindow() {
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        // The soft-navigation-bar case gets a black navigation bar and a fully transparent status
        // bar (alpha 0).
        if (AppUtils.hasSoftNavigationBar()) {
            getWindow().setNavigationBarColor(Color.BLACK);
            getWindow().setStatusBarColor(0x00FFFFFF);
        }
    }

    private void updateWindowForFragment(ToolbarFragment fragment) {
        final boolean isVpn = fragment instanceof VpnFragment;
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS need API 21, hence the version
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // VpnFragment gets the primary color, and every other fragment gets white. The
            // placeholder is shown only for VpnFragment.
            window.setStatusBarColor(ContextCompat.getColor(this, isVpn ? R.color.colorPrimary : android.R.color.white));
        }
        // vpnPlaceholder stays null until bindViews runs, so an earlier fragment start only
        // changes the status bar.
        if (vpnPlaceholder != null) {
            vpnPlaceholder.setVisibility(isVpn ? View.VISIBLE : View.GONE);
        }
    }

    private void setupDrawer(boolean isPremium) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawerWrapper = new DrawerWrapper(drawer, presenter, getSupportFragmentManager(), isPremium);
    }

    @Override
    public MetricScreen getMetricScreen() {
        return MetricScreen.MainActivity;
    }

    public int getPlaceholderHeight() {
        // Precondition: initScreen has run. Before layout the height is 0.
        return vpnPlaceholder.getHeight();
    }

    @Override
    public void initScreen(boolean isPremium) {
        // The order matters. setupToolbar needs the views from bindViews, and onPremiumChanged
        // needs drawerWrapper from setupDrawer.
        setupWindow();
        setContentView(R.layout.activity_drawer);
        bindViews();
        setupToolbar();
        setupDrawer(isPremium);
        onPremiumChanged(isPremium);
    }

    @Override
    public void showLogin() {
        drawerWrapper.showLogin();
    }

    @Override
    public void showProfile() {
        drawerWrapper.showProfile();
    }

    @Override
    public void showRateDialog() {
        new RatingDialog().show(getSupportFragmentManager(), "vpn_rating");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity exits only when the drawer was already
        // closed.
        if (!drawerWrapper.closeDrawerIfOpen()) {
            super.onBackPressed();// exit
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This stays false when there is no intent, no extras, or no in_app_action key.
        boolean startFromClient = false;
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                startFromClient = getIntent().getExtras().getBoolean("in_app_action", false);
            }
        }
        stopService(new Intent(this, CheckOverlayIntentService.class));

        presenter.initialize(AppData.getInstance(this), startFromClient);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button shows the menu icon set in setupToolbar and opens the drawer instead of
        // navigating up.
        if (item.getItemId() == android.R.id.home) {
            drawerWrapper.openDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startCheckingService() {
        startService(new Intent(this, SubscriptionsService.class));
    }

    @Override
    public void stopCheckingService() {
        stopService(new Intent(this, SubscriptionsService.class));
    }

    @Override
    public MainPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onShowBanner(AdPlacement adPlacement, String placementId) {
        // Each call replaces the listener. A failure is ignored, and a load reports adShowed to
        // the presenter.
        bannerContainer.setOnBannerLoadedListener(new BannerOverlay.BannerLoadedListener() {
            @Override
            public void onBannerFailed() {

            }

            @Override
            public void onBannerLoaded(boolean adShowed) {
                presenter.refreshBanners(adShowed);
            }
        });
        bannerContainer.load(adPlacement, placementId);
    }

    @Override
    public void onPremiumChanged(boolean isPremium) {
        drawerWrapper.setPremium(isPremium);
        // INVISIBLE keeps the button's space in the toolbar, while GONE removes the banner's space
        // entirely.
        buyPremiumButton.setVisibility(isPremium ? View.INVISIBLE : View.VISIBLE);
        bannerContainer.setVisibility(isPremium ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFragmentStarted(ToolbarFragment fragment) {
        updateWindowForFragment(fragment);
        // toolbarDelegate is created in setupToolbar, so a fragment that starts before initScreen
        // skips the toolbar update.
        if (toolbarDelegate != null) {
            toolbarDelegate.updateToolbar(fragment);
        }
    }
}
