/*
 * Runs a full-screen video ad for one placement: it resets its state, opens a hosting activity,
 * then builds a black root layout holding a video view, an optional banner and a web container for
 * the overlay and end-card pages. Playback starts once the overlay page is displayed, and the web
 * pages drive the ad by sending command URLs that pause, resume, mute, replay, skip or close it.
 * Each such step fires the matching tracker list from the ad config, and finishAd tears down
 * views, resets the file store and closes the activity. A static map records configs whose media
 * download has been started.
 */
package com.apptracker.android.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.apptracker.android.track.TrackingHelper;
import sdk.ads.core.AdCampaign;
import app.callback.StringEventCallback;
import app.callback.ToggleCallback;
import app.core.AppLog;
import app.core.DeviceInfo;
import app.core.FileFetcher;
import sdk.ads.core.view.AdVideoView;
import sdk.ads.core.view.AdWebView;
import sdk.ads.core.view.XorStringDecoderG;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoAdController extends BaseAdModule {

	/**
	 * Keyed by placement id, a decoded separator and the config's cache id, so hasCachedAd can
	 * match on the placement prefix alone.
	 */
	static HashMap<String, InterstitialConfig> adCache = new HashMap<String, InterstitialConfig>();

	private RelativeLayout webContainer;

	AdVideoView videoView;

	boolean completed;

	AdWebView endCardView;

	AdWebView pauseWebView;

	AdWebView bannerView;

	/**
	 * Starts true and is overwritten with loadEndCard's result when attachActivity runs outside
	 * overlay mode.
	 */
	boolean bannerLoaded = true;

	private boolean videoStarted;

	private boolean paused;

	private boolean activityLaunched;

	private boolean pendingStart;

	boolean trackersSent;

	/**
	 * Saved by pauseVideo and read by resumeVideo to tell the overlay how many seconds are left.
	 */
	int remainingSeconds;

	/**
	 * Seconds until skipping is allowed, saved at pause time; it can be negative once that point
	 * has passed.
	 */
	int skipSeconds;

	boolean adShown;

	private RelativeLayout rootLayout;

	/**
	 * Set when the complete trackers are dispatched in handleFinish.
	 */
	private boolean rewardSent;

	boolean durationSent;

	boolean durationKnown;
	boolean skipRequested;
	boolean videoEnded;

	boolean skipSent;

	boolean loaded;
	boolean videoError;
	boolean videoPrepared;
	boolean scriptPending;
	boolean scriptEvaluated;
	boolean progress25Sent;
	boolean progress50Sent;
	boolean progress75Sent;

	private boolean endCardShown;

	/**
	 * Width and height come from the ad config and size the web container in updateLayout and the
	 * fallback start card in loadEndCard.
	 */
	private int width;

	private int height;

	/**
	 * Set at the end of the first handleFinish call so the reward check there is done only once.
	 */
	private boolean finished;

	private ToggleCallback callback;

	/**
	 * The context argument is not kept; activity is assigned later in attachActivity.
	 */
	public VideoAdController(Context activity, ToggleCallback callback) {

		this.callback = callback;

	}

	/**
	 * Sends every play tracker; an exception on one URL is swallowed so the rest are still sent.
	 */
	private void dispatchTrackers() {

		ArrayList<String> t = adConfig.getPlayTrackers();

		AppLog.debugChunked("", (AdCampaign.decode("") + t.toString()));

		if (t != null && t.size() > 0) {
			for (int i = 0; i < t.size(); i++) {
				try {
					flushEvents(t.get(i));
				} catch (Exception e) {
				}
			}
		}

	}

	@Override
	public void initialize(Context context, String placementID,
			InterstitialConfig config) {

		// Every playback and reward flag is reset so the instance can be reused for a new show;
		// skipped is not reset here.
		loaded = false;
		displayed = false;
		closed = false;

		this.placementId = placementID;

		videoStarted = false;

		paused = false;

		activityLaunched = false;

		pendingStart = false;

		trackersSent = false;

		rewardSent = false;

		finished = false;

		videoEnded = false;

		skipRequested = false;

		skipSent = false;

		rewarded = false;

		endCardShown = false;

		if (skipped) {
			AppLog.debugChunked("", XorStringDecoderG.decode(""));
		}

		adConfig = config;

		// With a missing context, placement or config the method only logs and returns, so no
		// activity is opened and width and height keep their old values.
		if (context == null || placementID == null || adConfig == null) {

			AppLog.errorWithTag("", AdCampaign.decode(""));

			return;
		}

		width = adConfig.getWidth();

		height = adConfig.getHeight();

		// opening only with current activity

		if (!openWithContext(context)) {

		}

	}

	// ---------------------------------------------------//
	// main functions
	// ---------------------------------------------------//
	/*
	 * Marks the ad as skipped once and finishes it through the end card view.
	 */
	@Override
	public void show() {

		// skipped makes this a one-shot action: a second call does nothing, and onCloseRequested
		// with false finishes the ad without firing click trackers.
		if (!skipped) {
			skipped = true;
			onCloseRequested(endCardView, false);
		}

	}

	/**
	 * Must run after attachActivity has created rootLayout; every media listener gets this
	 * controller so callbacks can reach its state.
	 */
	@SuppressLint("NewApi")
	void createVideoView() {

		videoView = new AdVideoView(activity, adConfig);
		videoView.setOnErrorListener(new MediaErrorListener(this));
		videoView.setOnPreparedListener(new MediaPreparedListener(this));

		// The info listener is only registered on API 17 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			videoView.setOnInfoListener(new MediaInfoListener(this));
		}
		videoView.setOnCompletionListener(new MediaCompletionListener(this));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		
        // Centered mode keeps the video's own proportions in the middle; otherwise aligning to all
        // four edges stretches it over the root layout.
        if (adConfig.isVideoCentered())  {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
            params.addRule( RelativeLayout.ALIGN_PARENT_TOP );
            params.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
            params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        }

		rootLayout.addView(videoView, params);

		videoView.setVideoPath(adConfig.getVideoPath());

	}

	/**
	 * Fires play trackers, starts the video and tells the overlay the remaining and skip-allowed
	 * seconds. Example: a 30000 ms video with last paused position 0 and skip time 5 gives 30
	 * remaining seconds and 5 skip seconds; integer division drops fractions.
	 */
	boolean startPlayback() {

		// sending video play tracking

		dispatchTrackers();

		videoView.start();

		videoStarted = true;

		endCardShown = false;

		loadSeekUrl((videoView.getDuration() - videoView.getLastPausedPosition()) / 1000);

		int skipseconds = (videoView.getSkipAllowTime() * 1000 - videoView.getLastPausedPosition()) / 1000;

		// A negative value means skipping is already allowed, so the overlay is not sent a skip
		// time.
		if (skipseconds >= 0) {
			seekVideo(skipseconds);
		}

		return true;
	}

	/**
	 * Loads the close card HTML into a freshly created end-card view, replacing any earlier one;
	 * returns false, leaving no end card, when the config has no close card.
	 */
	boolean showEndCard() {

		// creating webview to display ad content, dismissing previously created

		if (endCardView != null) {
			webContainer.removeView(endCardView);
			endCardView = null;
		}

		String redirectUrl = adConfig.getCloseCardHtml();

		if (redirectUrl == null || "".equals(redirectUrl))
			return false;

		if (endCardView == null) {

			endCardView = new AdWebView(activity, this);
			endCardView.setBackgroundColor(0);
			endCardView.setVisibilityControl(false);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			ViewGroup parent = (ViewGroup) endCardView.getParent();
			if (parent != null) {
				parent.removeView(endCardView);
			}

			webContainer.addView(endCardView, params);

			endCardView.requestFocus();

		}

		// With this helper's mapping, false sets the view VISIBLE.
		setEndCardVisible(false);

		endCardView.setLoadingURL(null);

		loadHtmlData(endCardView, redirectUrl);

		endCardShown = true;

		// The overlay page is cleared so it no longer shows over the close card.
		if (pauseWebView != null) {
			pauseWebView.clearView();
		}

		return true;

	}

	/**
	 * Creates the overlay view once and reuses it, detaching it from any previous parent before
	 * adding it to the web container; returns false when the config has no overlay HTML.
	 */
	boolean showPauseWebView() {

		String pauseUrl = adConfig.getOverlayHtml();

		if (pauseUrl == null || pauseUrl.length() == 0) {
			return false;
		}

		if (pauseWebView == null) {

			pauseWebView = new AdWebView(activity, this);
			pauseWebView.setVisibilityControl(false);
			pauseWebView.setBackgroundColor(0);

		}

		ViewGroup parent = (ViewGroup) pauseWebView.getParent();
		if (parent != null) {
			parent.removeView(pauseWebView);
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		webContainer.addView(pauseWebView, params);
		pauseWebView.setLoadingURL(null);
		loadHtmlData(pauseWebView, pauseUrl);

		// With this helper's mapping, true sets the overlay GONE; onPageLoaded makes it VISIBLE
		// once its page has loaded.
		setPauseWebVisible(true);

		return true;

	}

	// ---------------------------------------------------//
	// Closing and disposing
	// ---------------------------------------------------//
	public void finishAd() {

		// Order: views are removed and the video release is posted first, then the file store is
		// reset, then the host is told and the activity closed.
		clearViews();

		isReady();

		AdFileStore.reset();

		if (callback != null) {
			callback.onToggle(false);
		}

		// The activity is only closed if this controller launched it through launchActivity.
		if (activity != null && activityLaunched == true) {
			activity.close();
		}

		// The close notice is only sent for an ad that reached onPageDisplayed.
		if (displayed) {

			close(sharedListener, this.placementId);
		}

	}

	public boolean isEndCardShown() {

		return endCardShown;

	}

	public boolean isVideoStarted() {

		return videoStarted;

	}

	// ---------------------------------------------------//
	// Events handling
	// ---------------------------------------------------//

	/*
	 * Stops the video and shows the close end card, or finishes the ad when
	 * there is none, then fires the close trackers.
	 */
	void handleClose() {

		// Offline, the ad is finished through show(); online, the close card is shown, or with
		// none the ad is reported clicked and finished at once.
		AppLog.debugChunked("", AdCampaign.decode(""));

		// dismiss is true, so the last paused position is reset and the video view hidden.
		stopVideo(true);

		if (!TrackingHelper
				.isOnline(activity.getApplicationContext())) {

			AdWebView.showOfflineMessage(activity
					.getApplicationContext());

			show();

			return;

		} else {
			boolean result = showEndCard();
			if (!result) {
				// end card not shown, close immediately
				try {

					onAdClicked(sharedListener, placementId, null);
					finishAd();

				} catch (Exception ex) {

					AppLog.logException("", ex);

				}

			}

		}

		// Close trackers are reached on both online paths, since only the offline branch returns
		// early.
		ArrayList<String> t = adConfig.getCloseTrackers();

		AppLog.debugChunked("", (XorStringDecoderG.decode("") + t.toString()));

		if (t != null && t.size() > 0) {

			trackersSent = true;

			for (int i = 0; i < t.size(); i++) {

				try {
					String url = t.get(i);

					AppLog.infoWithTag("", AdCampaign
							.decode("")
							+ url);

					flushEvents(url);

				} catch (Exception e) {

				}

			}

		}

	}

	/**
	 * The banner is added straight to rootLayout, not the web container; attachActivity calls this
	 * before the video view exists, so the banner lies beneath it.
	 */
	boolean showBannerView() {

		String bannerUrl = adConfig.getBannerHtml();

		if (bannerUrl == null || bannerUrl.length() == 0) {
			return false;
		}

		// initialize banner view.

		if (bannerView == null) {

			bannerView = new AdWebView(activity, this);
			bannerView.setVisibilityControl(false);

		}

		ViewGroup parent = (ViewGroup) bannerView.getParent();

		if (parent != null) {
			parent.removeView(bannerView);
		}

		RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		pa.addRule(RelativeLayout.CENTER_IN_PARENT);

		rootLayout.addView(bannerView, pa);

		bannerView.setLoadingURL(null);

		loadHtmlData(bannerView, bannerUrl);

		return true;

	}

	// Pause the Video, and dispatch pauseVideo trackers
	public void pauseVideo() {

		// Nothing happens before playback has started, so pause trackers are only sent for a
		// running video.
		if (videoView == null || !videoStarted)
			return;

		paused = true;

		// saving current video state

		videoView.pausePlayback();

		// Rounded to whole seconds. Example: duration 30000 ms at position 12400 ms gives 17.6,
		// rounded to 18; skip time 5 gives (5000 - 12400) / 1000 = -7.4, rounded to -7.
		remainingSeconds = Math.round((videoView.getDuration() - videoView
				.getCurrentPosition()) / 1000f);
		skipSeconds = Math.round((videoView.getSkipAllowTime() * 1000 - videoView
				.getCurrentPosition()) / 1000f);

		AppLog.debugChunked("", AdCampaign.decode("") + remainingSeconds);

		ArrayList<String> t = adConfig.getPauseTrackers();

		AppLog.debugChunked("", (XorStringDecoderG.decode("") + t.toString()));

		if (t != null && t.size() > 0) {
			for (int i = 0; i < t.size(); i++) {
				try {
					flushEvents(t.get(i));
				} catch (Exception e) {
				}
			}

		}

	}

	// resume the video, and dispatch resume trackers
	public void resumeVideo() {
		// Resume the video
		if (videoView != null && paused) {

			paused = false;

			videoView.resumePlayback();

			ArrayList<String> t = adConfig.getResumeTrackers();

			AppLog.debugChunked("", (XorStringDecoderG.decode("") + t.toString()));

			if (t != null && t.size() > 0) {
				for (int i = 0; i < t.size(); i++) {
					try {
						flushEvents(t.get(i));
					} catch (Exception e) {
					}
				}

			}
		}

		// This runs even when no pause was recorded, sending the overlay whatever remainingSeconds
		// and skipSeconds were last saved.
		loadSeekUrl(remainingSeconds);

		if (skipSeconds >= 0) {
			seekVideo(skipSeconds);
		}

	}

	/**
	 * Sends the CTA tracker list, logging each URL first; it runs on link clicks and when
	 * handleFinish opens the CTA URL.
	 */
	public void fireImpressionTrackers() {

		ArrayList<String> t = adConfig.getCtaTrackers();
		AppLog.debugChunked("", (AdCampaign.decode("") + t.toString()));

		if (t != null && t.size() > 0) {
			for (int i = 0; i < t.size(); i++) {

				try {

					AppLog.debugChunked("", (XorStringDecoderG.decode("")
							+ t.get(i)));

					flushEvents(t.get(i));

				} catch (Exception e) {
				}

			}

		}

	}

	// ---------------------------------------------------//
	// Methods to control flow
	// ---------------------------------------------------//

	void clearViews() {

		// View removal failures are logged and do not stop the video release below.
		try {
			if (webContainer != null) {

				webContainer.removeAllViews();

			}

			if (rootLayout != null) {
				rootLayout.removeAllViews();
			}

		} catch (Exception e) {
			AppLog.errorWithTag("", (AdCampaign.decode("") + e.getMessage()));
		}

		try {
			// Releasing the video is posted to the UI thread with VideoReleaseTask, which gets
			// this controller.
			activity.runOnUiThread(new VideoReleaseTask(this));
		} catch (Exception e) {
			AppLog.errorWithTag("", (XorStringDecoderG.decode("") + e.getMessage()));
		}

	}

	/**
	 * Restarts the video from zero and clears the completion, duration and skip flags so the
	 * duration report and skip can happen again for the new play.
	 */
	boolean replayVideo() {

		// replaying video from start
		setVideoVisible(false);
		videoView.seekTo(0);
		videoView.start();
		completed = false;
		durationSent = false;
		durationKnown = false;

		// The overlay page is reloaded so it restarts with the new play.
		if (pauseWebView != null) {
			String pauseUrl = adConfig.getOverlayHtml();
			if (pauseUrl != null && pauseUrl.length() > 0) {
				pauseWebView.setLoadingURL(null);
				loadHtmlData(pauseWebView, pauseUrl);
			}
		}

		videoStarted = true;
		endCardShown = false;
		videoEnded = false;

		skipRequested = false;
		skipSent = false;

		ArrayList<String> t = adConfig.getReplayTrackers();

		AppLog.debugChunked("", AdCampaign
				.decode("") + t.toString());

		if (t != null && t.size() > 0) {
			for (int i = 0; i < t.size(); i++) {
				AppLog.debugChunked("", (XorStringDecoderG.decode("") + t.get(i)));
				flushEvents(t.get(i));
			}
		}

		return true;

	}

	/**
	 * Hides the failing page and the whole web container, so a broken end card or overlay leaves
	 * only the video and banner showing.
	 */
	@Override
	public void onPageError(WebView webView) {
		if (webView != null) {
			webView.setVisibility(View.GONE);
		}
		webContainer.setVisibility(View.GONE);

	}

	/**
	 * Loads the end card (videoEnded true) or the start card (false) into a new end-card view.
	 * Returns true only when config HTML was used: a missing end card returns false with nothing
	 * loaded, while a missing start card loads a fallback formatted with width and height and
	 * still returns false.
	 */
	boolean loadEndCard(boolean videoEnded) {

		AppLog.debugChunked("", AdCampaign
				.decode("") + videoEnded);

		boolean hasContent = false;

		if (endCardView != null) {
			webContainer.removeView(endCardView);
			endCardView = null;
		}

		String endCardUrl;

		if (videoEnded) {

			// video ended, displaying main endcard
			endCardUrl = adConfig.getEndCardHtml();

			if (endCardUrl == null || "".equals(endCardUrl)) {
				return false;
			}

			hasContent = true;

		} else {

			endCardUrl = adConfig.getStartCardHtml();

			if (endCardUrl == null || "".equals(endCardUrl)) {

				endCardUrl = String
						.format(XorStringDecoderG
								.decode(""),
								width, height);

			} else {

				hasContent = true;
			}

		}

		AppLog.debugChunked("", AdCampaign
				.decode(""));

		// creating webview to display ad content, dismissing previously created

		if (endCardView == null) {

			endCardView = new AdWebView(activity, this);
			endCardView.setBackgroundColor(0);
			endCardView.setVisibilityControl(false);
			endCardView.setOpenNative(adConfig.isOpenNative());

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			ViewGroup parent = (ViewGroup) endCardView.getParent();
			if (parent != null) {
				parent.removeView(endCardView);
			}

			webContainer.addView(endCardView, params);

			endCardView.requestFocus();

		}

		setEndCardVisible(false);

		// The close button is attached to each newly built end-card view inside the web container.
		addCloseButton(adConfig.getCloseButton(), endCardView, webContainer);

		endCardView.setLoadingURL(null);

		loadHtmlData(endCardView, endCardUrl);

		// Only the post-video card counts as the end card shown; the start card leaves
		// endCardShown false.
		if (videoEnded) {

			endCardShown = true;

			AppLog.debugChunked("", XorStringDecoderG.decode(""));

			if (pauseWebView != null) {
				pauseWebView.clearView();
			}
		}

		return hasContent;

	}

	/**
	 * Clearing the last paused position makes the next startPlayback compute its times from the
	 * start of the video.
	 */
	void stopVideo(boolean dismiss) {

		videoView.setLastPausedPosition(0);

		// dismiss true also hides the video view; false, used for overlay link clicks, stops it
		// but leaves it on screen.
		if (dismiss) {
			setVideoVisible(true);
		}

		videoView.stopPlayback();
		videoStarted = false;

	}

	@Override
	public void onDismiss(WebView webView) {

		AppLog.infoWithTag("", AdCampaign
				.decode(""));

		finishAd();

	}

	/**
	 * Stores the listener in the shared static field on BaseAdModule, so it is shared by all
	 * modules and the last call wins.
	 */
	@Override
	public void loadAd(StringEventCallback sharedListener) {
		BaseAdModule.sharedListener = sharedListener;

	}

	/**
	 * Ready means the downloaded media file for this placement and config exists; any exception,
	 * such as a missing config, counts as not ready.
	 */
	@Override
	public boolean isReady() {
		try {

			File outputFile = AdFileStore.getFile(placementId, adConfig,
					"");

			return AdFileStore.exists(outputFile);

		} catch (Exception ex) {

			return false;
		}

	}

	/**
	 * Counterpart of onPageError: the loaded page and its container become visible.
	 */
	@Override
	public void onPageLoaded(WebView webView) {
		if (webView != null) {
			webView.setVisibility(View.VISIBLE);
		}
		webContainer.setVisibility(View.VISIBLE);

	}

	boolean playWithContext(Context context) {

		startWithContext(context);
		return true;

	}

	boolean openWithContext(Context context) {

		playWithContext(context);
		return true;

	}

	/**
	 * Uses a base URL built from decoded parts, the file store base path and placementId, so
	 * relative references in the HTML resolve under that path.
	 */
	void loadHtmlData(WebView view, String content) {
		String baseUrl = AdCampaign.decode("")
				+ AdFileStore.getBasePath()
				+ XorStringDecoderG.decode("")
				+ this.placementId
				+ AdCampaign.decode("");
		view.loadDataWithBaseURL(baseUrl, content,
				XorStringDecoderG.decode(""),
				AdCampaign.decode(""), null);

	}

	/**
	 * Marking the activity as launched lets finishAd close it later.
	 */
	boolean launchActivity(Context context) {

		AppModuleActivity.start(context, this, adConfig);

		this.activityLaunched = true;

		return true;

	}

	/**
	 * Passing true sets GONE and false sets VISIBLE.
	 */
	void setEndCardVisible(boolean visible) {
		int num = visible ? View.GONE : View.VISIBLE;
		endCardView.setVisibility(num);
	}

	/**
	 * state true means a click: click trackers are sent first; in both cases the ad is finished.
	 */
	@Override
	public void onCloseRequested(WebView wv, boolean state) {

		AppLog.debugChunked("", XorStringDecoderG
				.decode(""));

		if (state) {

			ArrayList<String> t = adConfig.getClickTrackers();

			AppLog.debugChunked("", AdCampaign
					.decode("") + t.toString());

			if (t != null && t.size() > 0) {
				for (int i = 0; i < t.size(); i++) {
					try {
						AppLog.debugChunked("",
								(XorStringDecoderG.decode("") + t.get(i)));
						flushEvents(t.get(i));
					} catch (Exception e) {
					}
				}

			}
		}

		finishAd();

	}

	/**
	 * True as soon as any cached key starts with the placement id plus the decoded separator,
	 * whatever the cache id.
	 */
	public static boolean hasCachedAd(String placementId) {

		for (Map.Entry<String, InterstitialConfig> adConfig : adCache.entrySet()) {

			if (adConfig.getKey().indexOf(
					placementId + XorStringDecoderG.decode("")) == 0)
				return true;

		}

		return false;

	}

	/**
	 * Called when the video ends or a skip command arrives: stops the video, shows the end card
	 * and sends skip or complete trackers.
	 */
	void handleFinish(boolean skipped) {

		stopVideo(true);

		// Offline, the ad is finished through show() and no skip or complete trackers are sent.
		if (!TrackingHelper
				.isOnline(activity.getApplicationContext())) {

			AdWebView.showOfflineMessage(activity
					.getApplicationContext());

			show();

			return;

		} else {

			boolean result = loadEndCard(true);

			// With no end card the ad is reported clicked; a CTA URL is then opened in a new
			// activity, with a second intent tried if no activity handles the first, and the ad is
			// only finished when there is no CTA URL.
			if (!result) {

				try {

					onAdClicked(sharedListener, placementId, null);

					if (adConfig.getCtaUrl() != null
							&& !"".equals(adConfig.getCtaUrl())) {

						String vastCTA = adConfig.getCtaUrl();

						try {
							activity
									.startActivity(new Intent(
											AdCampaign.decode(""), Uri
													.parse(XorStringDecoderG
															.decode("")
															+ vastCTA)));
						} catch (ActivityNotFoundException e) {
							activity.startActivity(new Intent(AdCampaign.decode(""), Uri.parse(XorStringDecoderG.decode("") + vastCTA)));
						}

						fireImpressionTrackers();

					} else {
						this.finishAd();
					}

				} catch (Exception ex) {

					AppLog.logException("", ex);
				}

			}

		}

		if (skipped) {

			ArrayList<String> t = adConfig.getSkipTrackers();

			if (t != null && t.size() > 0) {

				trackersSent = true;

				for (int i = 0; i < t.size(); i++) {

					try {

						String url = t.get(i);

						AppLog.infoWithTag("", AdCampaign.decode("") + url);

						flushEvents(url);

					} catch (Exception e) {

					}
				}

			}

		}

		else {
			if (sharedListener != null && adShown) {

			}

			ArrayList<String> t = adConfig.getCompleteTrackers();

			if (t != null && t.size() > 0) {

				rewardSent = true;
				for (int i = 0; i < t.size(); i++) {
					try {
						String url = t.get(i);

						AppLog.infoWithTag("",
								(XorStringDecoderG.decode("") + url));

						flushEvents(url);

					} catch (Exception e) {
					}

				}
			}
		}

		// The reward flag is set only on the first finish of an unskipped ad whose reward mode is
		// 1 and reward percent is 100.
		if (!finished && adConfig.getRewardMode() == 1
				&& adConfig.getRewardPercent() == 100 && !rewarded
				&& !skipped) {
			rewarded = true;
		}
		finished = true;

	}

	/**
	 * Logs the request; passing true sets GONE and false sets VISIBLE, and it does nothing before
	 * the overlay view exists.
	 */
	void setPauseWebVisible(boolean visible) {
		Log.d(AdCampaign.decode(""), XorStringDecoderG.decode("")
				+ visible);
		int num = visible ? View.GONE : View.VISIBLE;
		if (pauseWebView != null) {
			pauseWebView.setVisibility(num);
		}

	}

	/**
	 * Sizes and centers the web container against the display. When the ad's shape matches the
	 * orientation the container is width by height, otherwise the two are swapped. Example: a
	 * 1080x1920 portrait display with a 320x480 ad gives margins of 380 and 720.
	 */
	public void updateLayout(int orientation) {

		try {

			int[] size = DeviceInfo.getDisplaySize(activity);

			int curWidth = size[0];
			int curHeight = size[1];

			RelativeLayout.LayoutParams params;

			if ((orientation == Configuration.ORIENTATION_PORTRAIT && height > width)
					|| (orientation == Configuration.ORIENTATION_LANDSCAPE && height < width)) {

				ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
						width, height);

				margin.setMargins((curWidth - width) / 2,
						(curHeight - height) / 2, 0, 0);
				params = new RelativeLayout.LayoutParams(margin);

				// The layout is only updated once the container sits in rootLayout, which is why
				// attachActivity calls this after adding it.
				if (webContainer.getParent() == rootLayout) {

					rootLayout.updateViewLayout(webContainer, params);

				}

			} else {
				ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
						height, width);

				margin.setMargins((curWidth - height) / 2,
						(curHeight - width) / 2, 0, 0);
				params = new RelativeLayout.LayoutParams(margin);

				if (webContainer.getParent() == rootLayout) {

					rootLayout.updateViewLayout(webContainer, params);

				}

			}

			// Orientation trackers are sent only while the video is playing.
			if (videoStarted) {

				// orientation change trackers

				if (orientation == Configuration.ORIENTATION_PORTRAIT) {

					ArrayList<String> t = adConfig
							.getPortraitTrackers();

					AppLog.debugChunked("", (XorStringDecoderG.decode("") + t.toString()));

					if (t != null && t.size() > 0) {
						for (int i = 0; i < t.size(); i++) {
							AppLog.debugChunked("", (AdCampaign.decode("") + t.get(i)));
							flushEvents(t.get(i));
						}

					}

				} else {

					ArrayList<String> t = adConfig
							.getLandscapeTrackers();

					AppLog.debugChunked("", (XorStringDecoderG.decode("") + t.toString()));

					if (t != null && t.size() > 0) {
						for (int i = 0; i < t.size(); i++) {
							AppLog.debugChunked("", (AdCampaign.decode("") + t.get(i)));
							flushEvents(t.get(i));
						}
					}

				}

			}

		} catch (Exception e) {
			AppLog.logException("", e);
		}

	}

	/**
	 * Every link click sends the CTA trackers; only overlay and end-card clicks are reported to
	 * the listener.
	 */
	@Override
	public void onLinkClicked(WebView webView, String url) {

		AppLog
				.debugChunked(
						"",
						(AdCampaign
								.decode("") + url));

		fireImpressionTrackers();

		if (webView == pauseWebView) {

			// The overlay click stops the video but leaves it visible.
			stopVideo(false);

			if (sharedListener != null) {
				onAdClicked(sharedListener, placementId, url);
			}

		} else if (webView == endCardView) {

			onAdClicked(sharedListener, placementId, url);
			// The tracking service is started only for clicks on the end card.
			startTrackingService();

		}

	}

	// ---------------------------------------------------//
	// Static caching methods
	// ---------------------------------------------------//

	public static boolean downloadAd(InterstitialConfig adConfig,
			String placementID, CampaignLoader campLoader,
			boolean downloadOnly, boolean reload) {

		AdDownloadCallback completionBlock = new AdDownloadCallback(placementID,
				adConfig, campLoader, downloadOnly, reload);

		if (adConfig.getCacheId() != 0) {

			File outputFile = AdFileStore.getFile(placementID, adConfig,
					"");

			FileFetcher.getInstance().download(adConfig.getDownloadUrl(), outputFile.getParent(),
					outputFile.getName(), completionBlock);

			adCache.put(placementID + XorStringDecoderG.decode("")
					+ adConfig.getCacheId(), adConfig);

		}

		return false;
	}

	/**
	 * Web pages control the ad through command URLs; each branch is tried in order and the first
	 * match runs.
	 */
	@Override
	public void onCommandUrl(WebView webView, String address) {

		AppLog.infoWithTag("", AdCampaign.decode("") + address);

		if (address.equalsIgnoreCase("")) {
			setEndCardVisible(true);
			showPauseWebView();
			setPauseWebVisible(true);
		} else if (address.equalsIgnoreCase("")) {

			handleFinish(true);

		} else if (address.equalsIgnoreCase("")) {

			stopVideo(true);

		} else if (address.equalsIgnoreCase("")) {

			setMuted(true);

		} else if (address.equalsIgnoreCase("")) {

			setMuted(false);

		} else if (address.equalsIgnoreCase("")) {

			replayVideo();
			setEndCardVisible(true);

		} else if (address.equalsIgnoreCase("")) {

			completed = true;

			// Progress is reported once per play: durationSent blocks repeats until replayVideo
			// clears it, and durationKnown and a live video view are required.
			if (!durationSent && durationKnown && videoView != null) {

				durationSent = true;

				// Milliseconds are turned into whole seconds, so 30500 ms gives 30.
				int adDuration = videoView.getDuration() / 1000;

				evaluateScript(adConfig.getProgressPercent(), adDuration);

			}

		} else if (address.equalsIgnoreCase("")) {

			AppLog.debugChunked("", XorStringDecoderG.decode(""));

			pauseVideo();

		} else if (address.equalsIgnoreCase("")) {

			AppLog.debugChunked("", AdCampaign.decode(""));

			resumeVideo();

		} else if (address.equalsIgnoreCase("")) {

		} else if (address.equalsIgnoreCase("")) {

		} else if (address.equalsIgnoreCase("")) {

			handleClose();

		}

	}

	/**
	 * Sends a percentage and duration to the overlay page by loading a URL built around them; both
	 * must be zero or more, otherwise only an error is logged. It expects the overlay view to
	 * exist.
	 */
	boolean evaluateScript(int percentage, int duration) {

		if (percentage >= 0 && duration >= 0) {

			String script = XorStringDecoderG.decode("")
					+ percentage + AdCampaign.decode("")
					+ duration + XorStringDecoderG.decode("");
			pauseWebView.loadUrl(script);

			return true;

		}

		AppLog.errorWithTag(
				"",
				(XorStringDecoderG
						.decode("") + percentage
						+ AdCampaign.decode("") + duration));

		return false;
	}

	/**
	 * Tells the overlay page a time in seconds by loading a URL built around it; does nothing
	 * without an overlay.
	 */
	void seekVideo(int time) {

		if (pauseWebView != null) {

			pauseWebView.loadUrl(XorStringDecoderG.decode("")
					+ time + AdCampaign.decode(""));

		}

	}

	/**
	 * Builds the whole view tree and must follow initialize, since it reads adConfig; a null
	 * argument keeps the current activity.
	 */
	public boolean attachActivity(Activity context) {

		if (context != null) {
			activity = (AppModuleActivity) context;
		}

		handler = new Handler();

		rootLayout = new RelativeLayout(activity);
		webContainer = new RelativeLayout(activity);

		rootLayout.setBackgroundColor(Color.BLACK);

		// The background alpha fraction is scaled to 0 to 255 and truncated, so 0.5 gives 127.
		int rgb = (int) (adConfig.getBackgroundAlpha() * 255);
		rootLayout.getBackground().setAlpha(rgb);

		showBannerView();

		// Overlay mode plays the video under the overlay page, whose display then starts playback;
		// otherwise the start card is loaded over the video.
		if (adConfig.isOverlayMode()) {

			createVideoView();

			showPauseWebView();
			setPauseWebVisible(true);

		} else {

			createVideoView();
			bannerLoaded = loadEndCard(false);

			if (bannerLoaded) {

			}

		}

		// Added after the video view, so the web container is drawn above it.
		rootLayout.addView(webContainer);

		updateLayout(activity.getResources().getConfiguration().orientation);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		activity.addContentView(rootLayout, params);

		return true;
	}

	/**
	 * Sets both channels to 0 when muting and to 1 when unmuting, then sends the mute or unmute
	 * trackers; returns false, sending nothing, without a video view or media player.
	 */
	boolean setMuted(boolean command) {

		if(videoView == null) {
			return false;
		}
		
		MediaPlayer player = videoView.getMediaPlayer();
		
		if(player == null) {
			return false;
		}
		
		try {
			float left = 1;
			float rigt = 0;

			if (!command) {
				rigt = 1;
			} else {
				left = 0;
			}

			player.setVolume(left, rigt);
		} catch (Exception e) {
			e.printStackTrace();

			AppLog.logException("", e);
		}

		if (command) {

			ArrayList<String> t = adConfig.getMuteTrackers();

			AppLog.debugChunked("", (XorStringDecoderG.decode("") + t.toString()));

			if (t != null && t.size() > 0) {
				for (int i = 0; i < t.size(); i++) {
					flushEvents(t.get(i));
				}

			}

		} else {

			ArrayList<String> t = adConfig.getUnmuteTrackers();

			AppLog
					.debugChunked("",
							(AdCampaign.decode("") + t.toString()));

			if (t != null && t.size() > 0) {
				for (int i = 0; i < t.size(); i++) {
					flushEvents(t.get(i));
				}
			}

		}

		return true;
	}

	@Override
	public boolean isEnabled() {

		return adConfig.isEnabled();

	}

	@Override
	public boolean isDisplayed() {

		return displayed;

	}

	/**
	 * The first display of any page marks the ad displayed, tells the callback, sends impression
	 * trackers and records the event; later displays skip this.
	 */
	@Override
	public void onPageDisplayed(WebView webView) {

		if (!displayed) {

			displayed = true;

			callback.onDisplayed("", initialized, false);

			if (adConfig.getImpressionTrackers() != null && adConfig.getImpressionTrackers().size() > 0) {

				for (String url : adConfig.getImpressionTrackers()) {

					flushEvents(url);

				}

			}

			recordEnd(sharedListener, placementId);

			isReady();
		}

		// The video starts once the overlay page is displayed, so in overlay mode playback waits
		// for that page.
		if (webView == pauseWebView) {

			AppLog.debugChunked("", XorStringDecoderG.decode(""));

			startPlayback();

		}

	}

	@Override
	public void setWebViewDebug(WebView webView, boolean state) {

	}

	/**
	 * true sets the video GONE and false sets it VISIBLE; either way the overlay is then set GONE
	 * until its page reports loaded.
	 */
	void setVideoVisible(boolean visible) {
		int num = visible ? View.GONE : View.VISIBLE;
		videoView.setVisibility(num);
		setPauseWebVisible(true);
	}

	/**
	 * Tells the overlay page how many seconds remain by loading a URL built around the value; does
	 * nothing without an overlay.
	 */
	void loadSeekUrl(int time) {
		if (pauseWebView != null) {
			pauseWebView.loadUrl(AdCampaign.decode("")
					+ time + XorStringDecoderG.decode(""));
		}
	}

	/**
	 * Tells the callback the ad is opening, then launches the hosting activity.
	 */
	boolean startWithContext(Context context) {

		callback.onToggle(true);

		return launchActivity(context);

	}

}
