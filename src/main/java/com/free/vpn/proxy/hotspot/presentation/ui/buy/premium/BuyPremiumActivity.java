/*
 * Paywall screen offering monthly, yearly and trial subscriptions. When the USE_WEB_BILLING build
 * flag is on, each buy button opens a web payment page. Otherwise it asks the presenter to start
 * an in-app purchase for a fixed product id, with this activity as the billing callback. Billing
 * outcomes come back through the callback methods: an error is reported to metrics and leads to
 * the main screen, unavailable billing shows a retry dialog, and a cancel changes nothing. The
 * title depends on an action extra in the launching intent.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.buy.premium;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingCallback;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricManager;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium.BuyPremiumPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.buy.premium.BuyPremiumView;
import com.free.vpn.proxy.hotspot.presentation.ui.base.BaseActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.components.dialog.MessageDialog;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

public class BuyPremiumActivity extends BaseActivity<BuyPremiumView, BuyPremiumPresenter> implements BuyPremiumView, BillingCallback {

    /**
     * Package-private so the presenter binder in this package can assign it; it stays null until
     * binding has happened.
     */
    BuyPremiumPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_premium);


        // The listeners read presenter only when a button is clicked, so the presenter has to be
        // bound by then, not at this line.
        findViewById(R.id.btn_close).setOnClickListener(v -> presenter.close());
        findViewById(R.id.btn_buy_month).setOnClickListener(v -> buyMonthly());
        findViewById(R.id.btn_buy_year).setOnClickListener(v -> buyYearly());
        findViewById(R.id.btn_buy_trial).setOnClickListener(v -> buyTrial());

        setupTitle();
    }

    private void buyMonthly() {
        if (BuildConfig.USE_WEB_BILLING) {
            AppUtils.openUrl(this, "https://account.example/subs/pay/month");
        } else {
            presenter.purchase(this, "month.price_10.trial_3");
        }
    }

    private void buyTrial() {
        if (BuildConfig.USE_WEB_BILLING) {
            AppUtils.openUrl(this, "https://account.example/subs/pay/trial");
        } else {
            presenter.purchase(this, "half_year.price_42.trial_7");
        }
    }

    private void buyYearly() {
        if (BuildConfig.USE_WEB_BILLING) {
            AppUtils.openUrl(this, "https://account.example/subs/pay/oneyear");
        } else {
            presenter.purchase(this, "year.price_60.no_trial");
        }
    }

    private boolean hasExtras() {
        return getIntent() != null && getIntent().getExtras() != null;
    }

    private void setupTitle() {
        // Without extras the title keeps whatever text the layout defines.
        if (hasExtras()) {
            TextView title = findViewById(R.id.title);
            // A missing action reads as empty and falls to the generic title; the match ignores
            // case, so "VPN_BUTTON" also gets the VPN title.
            String action = getIntent().getExtras().getString("action", "");
            if (action.equalsIgnoreCase("vpn_button")) {
                title.setText(R.string.buy_premium_title_fom_vpn);
            } else {
                title.setText(R.string.buy_premium_title);
            }
        }

    }

    @Override
    public MetricScreen getMetricScreen() {
        return MetricScreen.BuyPremium;
    }

    @Override
    public BuyPremiumPresenter getPresenter() {
        return presenter;
    }

    /**
     * Returns this screen itself as the Activity that one of its interfaces asks for.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * A cancel leaves the user on this screen and reports nothing.
     */
    @Override
    public void onPurchaseCanceled() {
    }

    @Override
    public void onError(String message) {
        // The error message is reported against the BuyPremium screen before the main screen is
        // opened.
        MetricManager.getInstance().reportSubscription(MetricScreen.BuyPremium, message);
        presenter.openMainScreen();
    }

    @Override
    public void onBillingUnavailable() {
        // The dialog is shown under the tag "alert" and the screen stays open, so the user can
        // press a buy button again.
        MessageDialog dialog = MessageDialog.newInstance("Please try again");
        dialog.show(getSupportFragmentManager(), "alert");

    }
}
