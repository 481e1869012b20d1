/*
 * Shows an ad page in a web view inside a full-screen RelativeLayout that is added to an
 * AppModuleActivity. initialize resets the per-show flags and starts that activity. attach then
 * builds the AdWebView, copies sizing, overlay and tracking settings from the config into static
 * fields, and loads the initial content, which layoutViews places over an optional dimming
 * overlay. Web view callbacks drive the rest: onPageLoaded reveals the views, onPageDisplayed and
 * onLinkClicked fire tracking URLs, and onCloseRequested or onDismiss tear everything down through
 * closeWebView and HideViewTask on the UI thread. Most state is static, so every instance shares
 * it, and HideViewTask reads webView directly.
 */
package com.apptracker.android.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.File;
import java.util.ArrayList;

import app.callback.StringEventCallback;
import app.callback.ToggleCallback;
import app.decoders.XorStringDecoderA;
import app.core.AppLog;
import app.core.CrashReporter;
import app.core.DeviceInfo;
import sdk.ads.core.web.AdWebView;

public class AppWebModule extends BaseAdModule {

    /**
     * Static flags shared by all instances. pageReady turns true in onPageDisplayed and false in
     * closeWebView, and isPageReady reports it. overlayEnabled is overwritten from the config in
     * attach.
     */
    private static boolean pageReady = false;
    private static boolean overlayEnabled = true;
    private static boolean finished = false;
    private static boolean loading = false;

    /**
     * The screen size comes from display metrics in attach and sizes the overlay. The margin and
     * content sizes come from the config and give the web view's first placement before
     * adjustLayout centers it.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static int marginLeft;
    private static int marginTop;
    private static int contentWidth;
    private static int contentHeight;
    /**
     * Only mode 0 lets adjustLayout swap the content dimensions for a portrait screen.
     */
    private static int orientationMode;

    /**
     * onLinkClicked sends each of these URLs to flushEvents on every click.
     */
    private static ArrayList<String> pendingUrls;
    private static ArrayList<String> pendingScripts;

    /**
     * Package-visible so HideViewTask can check it and pass it to destroyView. destroyView sets it
     * back to null.
     */
    static AdWebView webView;
    /**
     * Records the web view's parent as it was before layoutViews moved the view into the
     * container.
     */
    private static ViewGroup originalParent;

    /**
     * Created lazily in layoutViews. It holds the overlay and the web view and is itself added to
     * the activity's content.
     */
    private RelativeLayout container;
    /**
     * Becomes true only when AppModuleActivity.start returns without throwing. onDismiss dismisses
     * the activity only in that case.
     */
    private boolean launched;

    private View overlay = null;
    private ToggleCallback callback;

    /**
     * A 0 to 1 fraction that layoutViews turns into a 0 to 255 alpha. The default 0.5 gives (int)
     * 127.5 = 127.
     */
    private static float overlayAlpha = 0.5f;
    private static String initialUrl = "";

    /**
     * Only the callback is kept. It gets onToggle(true) when content loads and onToggle(false) on
     * dismiss.
     */
    public AppWebModule(Context ctx, ToggleCallback callback) {
        this.callback = callback;
    }

    /**
     * The base URL is built from the store's base directory and placementId, so relative
     * references in the inline content resolve against that location. With null content the method
     * only logs: the callback is not toggled and nothing is laid out.
     */
    private void loadContent(String content) {
        String baseDir = XorStringDecoderA.decode("")
                + AdFileStore.getBaseDir()
                + CrashReporter.decode("")
                + placementId
                + XorStringDecoderA.decode("");
        if (content == null) {
            AppLog.debugChunked("", CrashReporter.decode(""));
            return;
        }

        callback.onToggle(true);

        AppLog.debugChunked("", XorStringDecoderA.decode("") + content);
        webView.setLoadingURL(null);
        webView.loadDataWithBaseURL(baseDir, content, CrashReporter.decode(""), XorStringDecoderA.decode(""), null);
        // Runs after the load starts, so the container, overlay and web view are attached while
        // the page loads.
        layoutViews();
    }

    /**
     * If removeView throws, the failure is only logged and overlay keeps its reference.
     */
    private void removeOverlay() {
        AppLog.debugChunked("", CrashReporter.decode(""));
        try {
            container.removeView(overlay);
            overlay = null;
        } catch (Exception e) {
            AppLog.errorWithTag("", XorStringDecoderA.decode("") + e.getMessage());
        }
    }

    /**
     * Stop errors are ignored so the flags are still reset. The views are removed through
     * HideViewTask on the UI thread because Android view changes must happen there.
     */
    private void closeWebView() {
        try {
            webView.setLoadingURL(null);
            webView.stopLoading();
        } catch (Exception ignored) {
        }

        AppLog.infoWithTag("", XorStringDecoderA.decode(""));
        finished = true;
        pageReady = false;
        loading = false;
        try {
            activity.runOnUiThread(new HideViewTask(this));
        } catch (Exception e) {
            AppLog.errorWithTag("", CrashReporter.decode("") + e.getMessage());
        }
    }

    /**
     * Builds the view tree: an optional full-screen overlay, then the web view at the configured
     * margins, then centering by adjustLayout, and finally the container added to the activity.
     */
    private void layoutViews() {
        AppLog.debugChunked("", CrashReporter.decode(""));
        if (container == null) {
            AppLog.debugChunked("", XorStringDecoderA.decode(""));
            container = new RelativeLayout(activity);
        }

        AppLog.debugChunked("", CrashReporter.decode("") + screenWidth + XorStringDecoderA.decode("") + screenHeight);

        try {
            // The overlay stays invisible until onPageLoaded shows it. Its click listener keeps
            // taps on the dimmed area from reaching the views underneath.
            if (overlayEnabled) {
                AppLog.debugChunked("", CrashReporter.decode(""));
                overlay = new View(activity);
                overlay.setMinimumHeight(LayoutParams.MATCH_PARENT);
                overlay.setMinimumWidth(LayoutParams.MATCH_PARENT);
                overlay.setBackgroundColor(Color.BLACK);
                int alpha = (int) (255.0f * overlayAlpha);
                overlay.getBackground().setAlpha(alpha);
                overlay.setVisibility(View.INVISIBLE);
                overlay.setOnClickListener(new OverlayClickListener(this));

                ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(screenWidth, screenHeight);
                margins.setMargins(0, 0, 0, 0);
                LayoutParams params1 = new LayoutParams(margins);

                container.addView(overlay, params1);
                AppLog.debugChunked("", XorStringDecoderA.decode(""));
            }
        } catch (Exception e) {
            AppLog.errorWithTag("", e.getMessage());
        }

        // A view can have only one parent, so the web view is detached from any current parent
        // before addView.
        if (webView != null) {
            AppLog.debugChunked("", CrashReporter.decode(""));
            originalParent = (ViewGroup) webView.getParent();
            ViewGroup current = originalParent;
            if (current == null) {
                AppLog.debugChunked("", XorStringDecoderA.decode(""));
            } else {
                current.removeView(webView);
            }

            ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(contentWidth, contentHeight);
            margins.setMargins(marginLeft, marginTop, 0, 0);
            LayoutParams lp = new LayoutParams(margins);

            container.addView(webView, lp);
            AppLog.debugChunked("", CrashReporter.decode(""));
            webView.setBackgroundColor(0);
            webView.requestFocus();
        }

        // Overrides the configured margins with centered ones for the current orientation.
        adjustLayout(activity.getResources().getConfiguration().orientation);

        LayoutParams frame = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frame.addRule(RelativeLayout.CENTER_IN_PARENT);
        // If adding fails, the container is assumed to already have a parent. It is detached and
        // added again, and that retry sits outside any try, so a second failure propagates.
        try {
            activity.addContentView(container, frame);
        } catch (Exception e) {
            AppLog.debugChunked("", XorStringDecoderA.decode(""));
            try {
                ((ViewGroup) container.getParent()).removeView(container);
            } catch (Exception inner) {
                AppLog.logException("", inner);
                AppLog.errorWithTag("", CrashReporter.decode("") + inner.getMessage());
            }
            activity.addContentView(container, frame);
        }

        AppLog.debugChunked("", XorStringDecoderA.decode(""));
    }

    /**
     * Resets the per-show flags, stores the config and placement, then starts the hosting
     * activity. skipped is left unchanged. If no activity is found, the error is logged and
     * launched stays false.
     */
    @Override
    public void initialize(Context ctx, String mediaId, InterstitialConfig adConfig) {
        this.showRequested = false;
        this.displayed = false;
        this.closed = false;
        if (this.skipped) {
            AppLog.debugChunked("", XorStringDecoderA.decode(""));
        }

        this.adConfig = adConfig;
        this.launched = false;
        this.placementId = mediaId;
        boolean overlaySetting = overlayEnabled;
        try {
            AppModuleActivity.start(ctx, this, adConfig);
            this.launched = true;
        } catch (ActivityNotFoundException e) {
            AppLog.error(CrashReporter.decode(""));
        }
    }

    /**
     * Hides the page and its container. Exceptions, such as from a null container, are swallowed.
     */
    @Override
    public void onPageError(WebView view) {
        try {
            webView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * The first call sets skipped and closes the ad through onCloseRequested without firing
     * scripts. Later calls do nothing while skipped stays true.
     */
    @Override
    public void show() {
        if (!this.skipped) {
            this.skipped = true;
            onCloseRequested(webView, false);
        }
    }

    public boolean isPageReady() {
        return pageReady;
    }

    /**
     * sharedListener belongs to BaseAdModule and is static, so the latest callback is shared by
     * every module.
     */
    @Override
    public void loadAd(StringEventCallback callback) {
        sharedListener = callback;
    }

    /**
     * When enabled is true, each script URL in the config goes to flushEvents separately, and a
     * failure skips only that entry. onDismiss runs in every case.
     */
    @Override
    public void onCloseRequested(WebView view, boolean enabled) {
        AppLog.debugChunked("", CrashReporter.decode(""));
        if (enabled) {
            ArrayList<String> scripts = this.adConfig.getScripts();
            AppLog.debugChunked("", XorStringDecoderA.decode("") + scripts.toString());
            if (scripts != null && scripts.size() > 0) {
                for (int i = 0; i < scripts.size(); i++) {
                    try {
                        AppLog.debugChunked("", CrashReporter.decode("") + scripts.get(i));
                        flushEvents(scripts.get(i));
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        onDismiss(webView);
    }

    /**
     * Looks up the cached ad file for placementId and returns whether the store considers it
     * valid. Any exception yields false.
     */
    @Override
    public boolean isReady() {
        try {
            AppLog.verboseWithTag("", CrashReporter.decode("") + placementId);
            File adFile = AdFileStore.getFile(placementId, adConfig, "");
            AppLog.verboseWithTag("", XorStringDecoderA.decode("") + adFile.getAbsolutePath());
            return AdFileStore.isFileValid(adFile);
        } catch (Exception e) {
            AppLog.logException("", e);
            return false;
        }
    }

    /**
     * Closes the web view, toggles the callback off, dismisses the activity only if it was
     * launched, and reports the close only if the page was displayed.
     */
    @Override
    public void onDismiss(WebView view) {
        AppLog.infoWithTag("", CrashReporter.decode(""));
        finished = true;
        closeWebView();
        isReady();
        callback.onToggle(false);
        if (launched) {
            AppModuleActivity act = activity;
            if (act != null) {
                act.dismiss();
            }
        }

        if (displayed) {
            close(BaseAdModule.sharedListener, placementId);
        }
    }

    /**
     * Centers the web view in the current display size. Because && binds tighter than ||, the
     * width and height swap either in portrait with mode 0 and wider content, or in landscape with
     * taller content whatever the mode. Example: 480x320 content on a 720x1280 portrait screen
     * with mode 0 becomes 320x480 at margins (720-320)/2 = 200 and (1280-480)/2 = 400. Content
     * larger than the screen gives negative margins.
     */
    public void adjustLayout(int orientation) {
        AppLog.debugChunked("", XorStringDecoderA.decode(""));
        int[] dims = DeviceInfo.getDisplaySize(activity);
        int width = dims[0];
        int height = dims[1];

        if (webView != null) {
            if (orientationMode == 0 && orientation == Configuration.ORIENTATION_PORTRAIT && contentWidth > contentHeight
                    || orientation == Configuration.ORIENTATION_LANDSCAPE && contentWidth < contentHeight) {
                ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(contentHeight, contentWidth);
                margins.setMargins((width - contentHeight) / 2, (height - contentWidth) / 2, 0, 0);
                LayoutParams lp = new LayoutParams(margins);
                container.updateViewLayout(webView, lp);
            } else {
                ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(contentWidth, contentHeight);
                margins.setMargins((width - contentWidth) / 2, (height - contentHeight) / 2, 0, 0);
                LayoutParams lp = new LayoutParams(margins);
                container.updateViewLayout(webView, lp);
            }
        }

        // Resizes the overlay to the current display, so it still covers the screen after
        // rotation.
        if (overlayEnabled) {
            ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(width, height);
            margins.setMargins(0, 0, 0, 0);
            LayoutParams lp = new LayoutParams(margins);
            container.updateViewLayout(overlay, lp);
        }
    }

    @Override
    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * Sets displayed, which onDismiss checks before reporting a close. It then fires every URL
     * from getClickUrls and records the end event on the shared listener.
     */
    @Override
    public void onPageDisplayed(WebView view) {
        this.displayed = true;
        pageReady = true;
        this.callback.onDisplayed("", initialized, false);
        if (this.adConfig.getClickUrls() != null && this.adConfig.getClickUrls().size() > 0) {
            for (String url : this.adConfig.getClickUrls()) {
                flushEvents(url);
            }
        }
        recordEnd(BaseAdModule.sharedListener, placementId);
        isReady();
    }

    /**
     * Needs initialize to have set adConfig first. A non-null activity must be an
     * AppModuleActivity, or the cast throws; null keeps the earlier one. new Handler() binds to
     * the calling thread's Looper. The config values are copied before loadContent because
     * layoutViews reads them.
     */
    public boolean attach(Activity activity) {
        AppLog.debugChunked("", CrashReporter.decode(""));
        if (activity != null) {
            this.activity = (AppModuleActivity) activity;
        }

        handler = new Handler();
        webView = new AdWebView(this.activity, this);
        webView.setOpenNative(adConfig.isOpenNative());
        AppLog.debugChunked("", XorStringDecoderA.decode(""));

        DisplayMetrics metrics = this.activity.getApplicationContext().getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        contentHeight = adConfig.getContentHeight();
        contentWidth = adConfig.getContentWidth();
        orientationMode = adConfig.getOrientationMode();
        marginLeft = adConfig.getMarginLeft();
        marginTop = adConfig.getMarginTop();
        pendingScripts = adConfig.getScripts();
        pendingUrls = adConfig.getPendingUrls();
        overlayEnabled = adConfig.isOverlayEnabled();
        overlayAlpha = adConfig.getOverlayAlpha();
        initialUrl = adConfig.getInitialUrl();

        // initialUrl is passed as the page content itself, which loadDataWithBaseURL loads as
        // data.
        loadContent(initialUrl);
        return true;
    }

    /**
     * Hides the target and removes and destroys the web view. Clearing the static field makes a
     * later HideViewTask do nothing. The overlay and the container are then removed, and a missing
     * container parent is only logged.
     */
    void destroyView(View target) {
        target.setVisibility(View.GONE);
        container.removeView(webView);
        webView.destroy();
        webView = null;
        removeOverlay();

        try {
            ((ViewGroup) container.getParent()).removeView(container);
        } catch (Exception e) {
            AppLog.errorWithTag("", XorStringDecoderA.decode("") + e.getMessage());
        }
    }

    /**
     * The overlay is shown only when enabled. The page is then revealed and a close button in the
     * configured style is added. Any exception is swallowed.
     */
    @Override
    public void onPageLoaded(WebView view) {
        try {
            if (overlayEnabled && overlay != null) {
                overlay.setVisibility(View.VISIBLE);
            }
            webView.setVisibility(View.VISIBLE);
            webView.requestFocus();
            container.setVisibility(View.VISIBLE);
            addCloseButton(adConfig.getCloseStyle(), webView, container);
        } catch (Exception ignored) {
        }
    }

    /**
     * A click is reported and the tracking service started only when the event comes from this
     * module's web view. The pending URLs are fired on every call.
     */
    @Override
    public void onLinkClicked(WebView view, String url) {
        AppLog.debugChunked("", CrashReporter.decode("") + url);
        if (view == webView) {
            onAdClicked(sharedListener, placementId, url);
            startTrackingService();
        }

        AppLog.debugChunked("", XorStringDecoderA.decode("") + pendingUrls.toString());
        if (pendingUrls != null && pendingUrls.size() > 0) {
            for (int i = 0; i < pendingUrls.size(); i++) {
                try {
                    AppLog.debugChunked("", CrashReporter.decode("") + pendingUrls.get(i));
                    flushEvents(pendingUrls.get(i));
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return adConfig.isEnabled();
    }

    @Override
    public void onCommandUrl(WebView view, String url) {
    }

    @Override
    public void setWebViewDebug(WebView view, boolean debug) {
    }
}
