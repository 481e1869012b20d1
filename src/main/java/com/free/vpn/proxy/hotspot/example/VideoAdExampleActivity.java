/*
 * Downloads a video ad model over HTTP on a background thread and parses it with Gson. It
 * registers the model with BaseAdPresenter under AD_ID, then on the UI thread either shows a
 * WatchDialogView for that same AD_ID or finishes the activity. The listener records clicks and
 * closes into adEvents, which getAdEvents exposes, and opens links in an external viewer. Back
 * presses go to the ad's presenter once the ad view exists.
 */
package com.free.vpn.proxy.hotspot.example;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.pool.factory.FactoryPools;
import rm.com.android.sdk.AdType;
import rm.com.android.sdk.data.model.InterstitialVideoModel;
import rm.com.android.sdk.interstitial.base.BaseAdPresenter;
import rm.com.android.sdk.interstitial.video.WatchDialogView;
import rm.com.android.sdk.listener.AdListener;

/**
 * Example of an app using the video interstitial of rm.com.android.sdk: loads the video model
 * from the video ad server (BuildConfig.VIDEO_AD_SERVER_URL), then shows the ad with its watch
 * pre-dialog; the ad closes the activity through its listener. Not reached from the launcher.
 */
public class VideoAdExampleActivity extends Activity {
    private static final String TAG = "VideoAdExample";
    /**
     * Used both in the request URL and as the key the model is stored under and the view is built
     * with, so the two always match.
     */
    public static final String AD_ID = "video-interstitial";

    /**
     * What the ad told the app through its listener, in order.
     */
    private final List<String> adEvents = FactoryPools.<String>createListPool().acquire();
    private WatchDialogView adView;

    private final AdListener listener = new AdListener() {
        @Override
        public void openLink(String url) {
            // startActivity throws ActivityNotFoundException when no installed app can view the
            // URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        @Override
        public void onAdClicked() {
            adEvents.add("clicked");
        }

        @Override
        public void onAdClosed() {
            adEvents.add("closed");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Network I/O must stay off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }).start();
    }

    /**
     * Without a model (no fill or no server) the activity closes.
     */
    private void loadAd() {
        // Stays null when the request or the parse fails.
        InterstitialVideoModel model = null;
        // The URL is the server base followed by video?id=video-interstitial; try-with-resources
        // closes the stream on success and on failure.
        try (Reader reader = new InputStreamReader(
                new URL(BuildConfig.VIDEO_AD_SERVER_URL + "video?id=" + AD_ID).openStream(), StandardCharsets.UTF_8)) {
            model = new Gson().fromJson(reader, InterstitialVideoModel.class);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no video ad", e);
        }
        final boolean loaded = model != null;
        if (loaded) {
            // The model is put in place before the UI step, so it is already there when showAd
            // builds the view for the same AD_ID.
            BaseAdPresenter.putAdModel(AdType.INTERSTITIAL, AD_ID, model);
        }
        // Both outcomes end on the UI thread, because views and finish belong there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    showAd();
                } else {
                    finish();
                }
            }
        });
    }

    private void showAd() {
        // The user may have left while the download ran; no view is built for an activity that is
        // already finishing.
        if (isFinishing()) {
            return;
        }
        adView = new WatchDialogView(this, AD_ID, listener);
        setContentView(adView);
    }

    public List<String> getAdEvents() {
        return adEvents;
    }

    @Override
    public void onBackPressed() {
        // A null adView means the ad was never shown, so back behaves as usual and closes the
        // activity.
        if (adView == null) {
            super.onBackPressed();
        } else {
            adView.getPresenter().onBackPressed();
        }
    }
}
