/*
 * A process-wide singleton that initializes the AdMob SDK once, owns one AdLoader, picks which
 * banner id to hand to the UI, and decides when to show a full-screen ad. init must run before the
 * other methods, because they use the context, app data and loader it creates. A broadcast
 * receiver registered in init either re-runs banner selection when banners change or, for
 * non-premium users, launches the ad activity with the stored ad list. Showing banners also hands
 * the same list to the loader two seconds later, which starts the full-screen loads.
 */
package com.free.vpn.proxy.hotspot.domain.feature.ads;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ui.inter.AdActivity;
import com.ad.admodule.web.krapoviy.data.AdData;
import com.free.vpn.proxy.hotspot.BuildConfig;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;
import com.google.android.gms.ads.MobileAds;

import ads.config.data.store.AdConfigStore;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AdStorage {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static AdStorage instance;

    private AdLoader adLoader;
    private Context context;
    private IAppData appData;
    private ShowBannerListener bannerListener;

    public interface ShowBannerListener {
        void onBannerLoaded(AdPlacement placement, String id);
    }

    private BroadcastReceiver bannersReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing happens while no banner listener is set, including for the vpn_use_width_ads
            // action.
            if (bannerListener != null && intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("panda.vpn.banners_changed")) {
                    showBannersIfAllowed();
                } else if (!appData.isPremium()) {
                    // "vpn_use_width_ads": the user took the free VPN with ads, so the ad sequence
                    // shows the ad list.
                    context.startActivity(new Intent(context, AdActivity.class).putParcelableArrayListExtra("ads", new ArrayList<>(AdConfigStore.getAds(context))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
    };

    /**
     * Returns without acting for premium users or when the stored list is empty. Otherwise it
     * reports a banner to bannerListener, then posts the list to the loader after 2000 ms. new
     * Handler() binds to the calling thread's Looper, so the caller needs one.
     */
    private void showBannersIfAllowed() {
        if (!appData.isPremium()) {
            List<AdData> banners = AdConfigStore.getAds(context);
            if (!banners.isEmpty()) {
                showBanner(banners, bannerListener, false);
                new Handler().postDelayed(() -> adLoader.setAds(banners),  2 * 1000);
            }
        }
    }

    /**
     * Registration failures are swallowed so that init still completes, leaving the receiver
     * unregistered.
     */
    private void registerBannersReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter("panda.vpn.banners_changed");
            intentFilter.addAction("vpn_use_width_ads");
            context.registerReceiver(bannersReceiver, intentFilter);
        } catch (Exception ex) {

        }
    }

    public void onResume() {
        adLoader.onResume();
    }

    public void onPause() {
        adLoader.onPause();
    }

    /**
     * The first read takes no lock, and the second read inside the lock stops two threads from
     * both creating an instance.
     */
    public static AdStorage getInstance() {
        AdStorage localInstance = instance;
        if (localInstance == null) {
            synchronized (AdStorage.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AdStorage();
                }
            }
        }
        return localInstance;
    }

    /**
     * The loader's destroyed flag never resets, so afterwards showAdForState returns false for
     * every state. The receiver stays registered.
     */
    public void destroy() {
        bannerListener = null;
        adLoader.destroy();
    }

    /**
     * The first context passed in wins, and later calls are ignored. Without this call the other
     * methods have no app data or loader to use.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            appData = AppData.getInstance(context);
            adLoader = new AdLoader(context);
            registerBannersReceiver();
        }
    }

    /**
     * Unlike showBannersIfAllowed, this picks a banner for the given listener without passing the
     * list to the loader.
     */
    public void loadBanners(boolean videoRequired, ShowBannerListener listener) {
        if (appData.isPremium()) return;
        List<AdData> banners = AdConfigStore.getAds(context);
        if (!banners.isEmpty()) {
            showBanner(banners, listener, videoRequired);
        }
    }

    public void setCallback(AdLoader.InAppAdsCallback callback) {
        this.adLoader.setCallback(callback);
    }

    public void setBannerListener(ShowBannerListener bannerListener) {
        this.bannerListener = bannerListener;
        showBannersIfAllowed();
    }

    /**
     * Reports the first entry whose key matches the chosen network, then stops, so with no match
     * the listener is never called. For example, when not connected, not AdMob-only and video is
     * not required, the first FACEBOOK_BANNER entry is used; when connected, the first
     * ADMOB_BANNER entry is used. A match also stores premium as false.
     */
    private void showBanner(List<AdData> banners, ShowBannerListener listener, boolean videoRequired) {
        // Facebook banners are used only when none of the AdMob conditions apply
        boolean tryFacebook = !appData.isConnected() && !BuildConfig.ADMOB_ONLY && !videoRequired;
        for (AdData banner : banners) {
            if (tryFacebook) {
                if (banner.key.equals(AdPlacement.FACEBOOK_BANNER.getKey())) {
                    String bannerId = banner.value + "";
                    listener.onBannerLoaded(AdPlacement.FACEBOOK_BANNER, bannerId);
                    appData.setPremium(false);
                    break;
                }
            } else {
                if (banner.key.equals(AdPlacement.ADMOB_BANNER.getKey())) {
                    String bannerId = banner.value;
                    listener.onBannerLoaded(AdPlacement.ADMOB_BANNER, bannerId);
                    appData.setPremium(false);
                    break;
                }
            }
        }
    }

    /**
     * Shows a full-screen ad only in the Disabled, Sleep or Connected state for non-premium users;
     * every other case returns false without touching the loader.
     */
    public boolean showAdForState(PandaState.State state) {
        if ((state == PandaState.State.Disabled || state == PandaState.State.Sleep || state == PandaState.State.Connected) && !appData.isPremium()) {
            return adLoader.showAd();
        }
        return false;
    }

}
