/*
 * Shows a centered, untitled dialog over its host activity that offers either free use with ads or
 * a trial purchase. Any exit from the dialog also finishes that activity. onCreate builds
 * vpnStartStop around this fragment. useFreeWithAds runs from three places: the free button, a
 * RESULT_OK for request 233, and the purchase error callback. A build flag decides whether the
 * trial button opens a web page or starts an in-app purchase through BillingManager.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingCallback;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingManager;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricManager;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnContextHost;
import com.free.vpn.proxy.hotspot.domain.interactor.OverlayVpnStartStop;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

public class OverlayBuyPremiumDialog extends DialogFragment {

    private OverlayVpnStartStop vpnStartStop;

    /**
     * Ends the whole host activity, not just the dialog. When the fragment is detached,
     * getActivity() is null and nothing happens.
     */
    private void closeActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Broadcasts and closes only when startVpn returns true. On false, nothing is sent and the
     * screen stays open; a later RESULT_OK for request 233 runs this path again.
     */
    final void useFreeWithAds() {
        if (vpnStartStop.startVpn()) {
            if (getContext() != null) {
                getContext().sendBroadcast(new Intent("vpn_use_width_ads"));
            }
            closeActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 233 never reaches super. Only RESULT_OK retries free mode; any other result
        // leaves the dialog as it is.
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK) {
                useFreeWithAds();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or outside touch cancels the dialog and closes the host activity too.
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
        // useFreeWithAds reads vpnStartStop without a null check, so it must be set here before
        // any button or result can call that method.
        vpnStartStop = new OverlayVpnStartStop(new VpnContextHost(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_overlay_choose_plan, container, false);
    }

    @Override
    public void onResume() {
        // The window only exists once the dialog is built, so its size is set here. The width
        // comes from a dimension resource and the height wraps the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.overlay_popup_width), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_use_free).setOnClickListener(button -> useFreeWithAds());
        view.findViewById(R.id.btn_buy_trial).setOnClickListener(button -> {
            // A build-time flag picks the route: an external web page, or an in-app purchase
            // started with this fragment's activity as host.
            if (BuildConfig.USE_WEB_PAYMENT) {
                AppUtils.openUrl(getContext(), "https://dash.vpn-provider.example/subs/pay/trial");
            } else {
                BillingManager.getInstance().startPurchase(new BillingCallback() {
                    @Override
                    public Activity getActivity() {
                        return OverlayBuyPremiumDialog.this.getActivity();
                    }

                    @Override
                    public void onError(String error) {
                        // A failed purchase is reported to metrics and then falls back to the free
                        // path, so the VPN may still start.
                        MetricManager.getInstance().reportSubscription(MetricScreen.OverlayPremiumDialog, error);
                        useFreeWithAds();
                    }

                    // Empty on purpose, so a cancelled purchase leaves the dialog open for another
                    // choice.
                    @Override
                    public void onPurchaseCanceled() {
                    }

                    @Override
                    public void onBillingUnavailable() {
                        // The dialog stays open, so the user can tap the trial button again.
                        Toast.makeText(getContext(), "Please repeat.", Toast.LENGTH_SHORT).show();
                    }
                },
                        "half_year.price_42.trial_7");
            }
        });
        // The close button finishes the activity the same way cancelling does.
        view.findViewById(R.id.btn_close).setOnClickListener(button -> closeActivity());
    }
}
