/*
 * Adds one view to the window manager on create and removes it on destroy, with a foreground
 * notification shown first. The button label starts from SignalService's connected state and then
 * follows "vpn_time_update" broadcasts carrying is_connected and title. A click stops, starts, or
 * opens the plan dialog depending on connection and premium state, each time through a new
 * OverlayVpnStartStop.
 */
package com.free.vpn.proxy.hotspot.domain.feature.overlay;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.util.OverlayUtils;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnContextHost;
import com.free.vpn.proxy.hotspot.domain.interactor.OverlayVpnStartStop;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.OverlayBuyPremiumActivity;
import com.veltazo.lib.SignalService;

/**
 * The floating overlay: a button drawn over other apps that starts and stops the VPN. While
 * connected it shows the connection time that AppService broadcasts. A free user's start goes
 * through the plan dialog (OverlayBuyPremiumActivity) first.
 */
public class OverlayService extends Service {

    private WindowManager windowManager;
    private View overlayView;
    private TextView actionView;

    /**
     * Receives only while registered between onCreate and onDestroy; a broadcast without
     * is_connected counts as disconnected and resets the label.
     */
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("is_connected", false)) {
                actionView.setText(intent.getStringExtra("title"));
            } else {
                actionView.setText(R.string.overlay_vpn_start);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OverlayUtils.showForegroundNotification(this);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Inflated with a null parent because the window manager, not a view group, holds the
        // overlay.
        overlayView = LayoutInflater.from(this).inflate(R.layout.overlay_vpn, null);
        actionView = overlayView.findViewById(R.id.btn_overlay_vpn);
        actionView.setText(SignalService.isConnected() ? R.string.overlay_vpn_stop : R.string.overlay_vpn_start);
        actionView.setOnClickListener(v -> onActionClick());
        windowManager.addView(overlayView, OverlayUtils.getLayoutParams());

        registerReceiver(timeReceiver, new IntentFilter("vpn_time_update"));
    }

    private void onActionClick() {
        // The label follows the "vpn_time_update" broadcasts that AppService and SignalService send.
        if (SignalService.isConnected()) {
            // Each click builds a new OverlayVpnStartStop, which starts its own server lookup; a
            // start waits inside it until that lookup reports a config.
            new OverlayVpnStartStop(new VpnContextHost(getApplicationContext())).stopVpn();
        } else if (AppData.getInstance(this).isPremium()) {
            new OverlayVpnStartStop(new VpnContextHost(getApplicationContext())).startVpn();
        } else {
            // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(this, OverlayBuyPremiumActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate: the receiver and the view added there are removed here.
        unregisterReceiver(timeReceiver);
        windowManager.removeView(overlayView);
        super.onDestroy();
    }
}
