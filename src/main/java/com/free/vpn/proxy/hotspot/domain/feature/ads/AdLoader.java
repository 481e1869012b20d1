/*
 * Loads rewarded and interstitial ads from AdMob and Facebook, driven by a list of AdData entries,
 * and shows whichever is loaded when asked. Each loader cancels its own pending reload, builds a
 * fresh ad and reschedules itself from its callbacks through the main-looper handler: an hour
 * after a successful load, fifteen minutes after a failure, and directly after the ad closes. One
 * shared rewarded flag is set while an ad plays and read on close to choose onRewarded or
 * onNotRewarded. After destroy(), the handler schedules no more reloads and the show methods
 * return false.
 */
package com.free.vpn.proxy.hotspot.domain.feature.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ad.admodule.web.krapoviy.data.AdData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.free.vpn.proxy.hotspot.BuildConfig;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.veltazo.lib.SignalHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoader {

    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.RewardedVideoAd facebookRewardedAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    private Context context;
    private IAppData appData;

    /**
     * Null until setAds supplies it, and only loadAllAds reads it.
     */
    private List<AdData> ads;
    /**
     * Shared by all four listeners. It is set on a reward, on completion or when an interstitial
     * opens or is displayed, and reset after each close, so a displayed interstitial reports
     * onRewarded.
     */
    private boolean rewarded = false;
    /**
     * Only destroy() writes it, and it is never cleared again, so a destroyed loader stays inert
     * for showing and scheduling.
     */
    private AtomicBoolean destroyed = new AtomicBoolean(false);

    private InAppAdsCallback callback;

    AdLoader(Context context) {
        this.context = context;
        appData = AppData.getInstance(context);
    }

    public interface InAppAdsCallback {
        void onRewarded();
        void onNotRewarded();
    }

    /**
     * Runs on the main looper, so delayed reloads run on the main thread whichever thread
     * scheduled them. Codes: 101 AdMob rewarded, 102 AdMob interstitial, 103 Facebook
     * rewarded, 104 Facebook interstitial.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    loadAdmobRewarded((AdData)msg.obj);
                    break;
                case 102:
                    loadAdmobInterstitial((AdData)msg.obj);
                    break;
                case 103:
                    loadFacebookRewarded((AdData)msg.obj);
                    break;
                case 104:
                    loadFacebookInterstitial((AdData) msg.obj);
                    break;
            }
        }
    };

    /**
     * Drops pending reloads of all four kinds so no timer restarts a load after teardown.
     */
    private void cancelScheduled() {
        handler.removeMessages(102);
        handler.removeMessages(101);
        handler.removeMessages(104);
        handler.removeMessages(103);
    }

    /**
     * Dispatches each entry by key and skips unknown keys; Facebook keys are also skipped when
     * BuildConfig.ADMOB_ONLY is set. If a key appears twice, the second load replaces the field
     * and cancels the first entry's pending reload.
     */
    private void loadAllAds() {
        for (AdData ad : ads) {
            switch (ad.key) {
                case "admob_rewarded":
                    loadAdmobRewarded(ad);
                    break;

                case "admob_inter":
                    loadAdmobInterstitial(ad);
                    break;

                case "facebook_rewarded":
                    if (!BuildConfig.ADMOB_ONLY) loadFacebookRewarded(ad);
                    break;

                case "facebook_inter":
                    if (!BuildConfig.ADMOB_ONLY) loadFacebookInterstitial(ad);
                    break;
            }
        }

    }

    /**
     * Within each network, rewarded video is tried before the interstitial. The method returns
     * true only when an ad was actually shown.
     */
    private boolean showAdmobAd() {
        if (destroyed.get()) return false;
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            return true;
        }
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    private boolean showFacebookAd() {
        if (destroyed.get()) return false;
        if (facebookRewardedAd != null && facebookRewardedAd.isAdLoaded()) {
            facebookRewardedAd.show();
            return true;
        }
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
            return true;
        }

        return false;
    }

    /**
     * AdMob goes first when the first-launch flag is set or the build is AdMob-only, unless
     * SignalHelper reports connecting; otherwise Facebook goes first. Showing the first choice
     * flips the flag: a Facebook show sets it true and an AdMob show sets it false. For example,
     * with the flag true and not connecting, AdMob is shown and the flag becomes false, so the
     * next call tries Facebook first. A fallback show leaves the flag untouched.
     */
    private boolean showNextAd() {
        if (destroyed.get()) return false;
        boolean prioritizeAdMob = appData.isFirstLaunch() || BuildConfig.ADMOB_ONLY;
        if (!prioritizeAdMob || SignalHelper.getInstance().isConnecting()) {
            if (showFacebookAd()) {
                appData.setFirstLaunch(true);
                return true;
            }
            return showAdmobAd();
        }
        if (showAdmobAd()) {
            appData.setFirstLaunch(false);
            return true;
        }
        return showFacebookAd();
    }

    /**
     * Package-private entry point that AdStorage calls to show a full-screen ad.
     */
    boolean showAd() {
        return showNextAd();
    }

    private void loadFacebookRewarded(AdData ad) {
        handler.removeMessages(103);
        String id = ad.value + "";
        facebookRewardedAd = new com.facebook.ads.RewardedVideoAd(context, id);
        facebookRewardedAd.setAdListener(new com.facebook.ads.RewardedVideoAdListener() {
            @Override
            public void onError(Ad facebookAd, AdError adError) {
                scheduleLoad(103, ad, 15 * 60 * 1000);
            }

            @Override
            public void onLoggingImpression(Ad facebookAd) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                rewarded = true;
            }

            @Override
            public void onAdLoaded(Ad facebookAd) {
                // A loaded ad is replaced by a fresh load after 60 * 60 * 1000 = 3600000 ms;
                // onError above retries after 900000 ms, which is fifteen minutes.
                scheduleLoad(103, ad, 60 * 60 * 1000);
            }

            @Override
            public void onRewardedVideoClosed() {
                // Reports the outcome, clears the flag for the next ad, and starts a new load at
                // once so another ad is ready.
                if (callback != null) {
                    if (rewarded) callback.onRewarded();
                    else callback.onNotRewarded();
                }
                rewarded = false;
                loadFacebookRewarded(ad);
            }

            @Override
            public void onAdClicked(Ad facebookAd) {

            }
        });
        facebookRewardedAd.loadAd();
    }

    /**
     * Only the AdMob rewarded instance receives lifecycle calls; the other three ads are not
     * forwarded these events.
     */
    void onResume() {
        if (rewardedVideoAd != null) rewardedVideoAd.resume(context);
    }

    void onPause() {
        if (rewardedVideoAd != null) rewardedVideoAd.pause(context);
    }

    /**
     * Cancels any pending 101 reload so a scheduled load and this one don't both run. The old
     * instance gets the same destroy(context) call that destroy() makes before it is replaced.
     */
    private void loadAdmobRewarded(AdData ad) {
        handler.removeMessages(101);
        if (rewardedVideoAd != null) rewardedVideoAd.destroy(context);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                scheduleLoad(101, ad, 60 * 60 * 1000);
            }

            @Override
            public void onRewardedVideoCompleted() {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                scheduleLoad(101, ad, 15 * 60 * 1000);
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (callback != null) {
                    if (rewarded) callback.onRewarded();
                    else callback.onNotRewarded();
                }
                rewarded = false;
                loadAdmobRewarded(ad);
            }

            @Override
            public void onRewardedVideoStarted() {
                // Cancels the hourly refresh once playback starts, so the playing ad is not
                // replaced mid-show; the close handler then loads a new one.
                handler.removeMessages(101);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }
        });
        // ad.value is used directly as the ad unit id, and the listener captures the same AdData
        // so every reload reuses it.
        rewardedVideoAd.loadAd(ad.value, new AdRequest.Builder().build());
    }

    /**
     * The old instance is destroyed before it is replaced.
     */
    private void loadFacebookInterstitial(AdData ad) {
        handler.removeMessages(104);
        String id = ad.value + "";
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }

        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, id);
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad facebookAd, AdError adError) {
                scheduleLoad(104, ad, 15 * 60 * 1000);
            }

            @Override
            public void onLoggingImpression(Ad facebookAd) {

            }

            @Override
            public void onAdClicked(Ad facebookAd) {

            }

            @Override
            public void onAdLoaded(Ad facebookAd) {
                scheduleLoad(104, ad, 60 * 60 * 1000);
            }

            @Override
            public void onInterstitialDismissed(Ad facebookAd) {
                if (callback != null) {
                    if (rewarded) callback.onRewarded();
                    else callback.onNotRewarded();
                }
                rewarded = false;
                loadFacebookInterstitial(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad facebookAd) {
                // Being displayed counts as rewarded, so dismissing a Facebook interstitial
                // reports onRewarded.
                rewarded = true;
            }
        });
        facebookInterstitialAd.loadAd();
    }

    void setCallback(InAppAdsCallback callback) {
        this.callback = callback;
    }

    public void setAds(List<AdData> ads) {
        this.ads = ads;
        loadAllAds();
    }

    /**
     * Builds a new interstitial on every call, taking the unit id from ad.value, and cancels any
     * pending 102 reload first.
     */
    private void loadAdmobInterstitial(AdData ad) {
        handler.removeMessages(102);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(ad.value);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                scheduleLoad(102, ad, 15 * 60 * 1000);
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    if (rewarded) callback.onRewarded();
                    else callback.onNotRewarded();
                }
                rewarded = false;
                loadAdmobInterstitial(ad);
            }

            @Override
            public void onAdLoaded() {
                scheduleLoad(102, ad, 60 * 60 * 1000);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // An opened AdMob interstitial counts as rewarded, matching the Facebook
                // interstitial.
                rewarded = true;
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The delay is in milliseconds. The AdData rides in msg.obj and is passed back to the matching
     * loader. Nothing is scheduled once destroyed.
     */
    private void scheduleLoad(int key, AdData ad, long laterMillis) {
        if (destroyed.get()) return;
        // msg.what is the same code that each loader passes to removeMessages, which is how a new
        // load cancels this reload.
        Message msg = new Message();
        msg.what = key;
        msg.obj = ad;
        handler.sendMessageDelayed(msg, laterMillis);
    }

    /**
     * The flag is set first so that callbacks arriving during teardown schedule nothing. Pending
     * reloads are then cancelled and the callback is dropped, so a later close reports to no one.
     * The Facebook instances and the AdMob rewarded instance are destroyed, but the fields keep
     * their references.
     */
    public void destroy() {
        destroyed.set(true);
        cancelScheduled();
        callback = null;
        if (facebookRewardedAd != null) {
            facebookRewardedAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(context);
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
    }
}
