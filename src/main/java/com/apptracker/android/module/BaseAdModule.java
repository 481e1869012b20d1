/*
 * Shares lifecycle flags, the placement config and event forwarding among ad presentation modules,
 * while subclasses supply loading, readiness checks and showing. Static maps record a start and
 * end time per placement, from which a display duration in seconds is derived. Clicks, closes,
 * caching and display are forwarded to a StringEventCallback, and the tracking service is started
 * from the campaign fields. The close button is built either at once or behind a timed spinner.
 * placementId and sharedListener are static, so all instances see the values last set.
 */
package com.apptracker.android.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.apptracker.android.track.AppTrackerService;
import com.apptracker.android.track.TrackingHelper;

import app.callback.StringEventCallback;
import app.callback.WebViewCallback;
import app.core.AppLog;
import app.core.ConfigStrings;
import app.core.XorStringDecoderE;
import app.decoders.XorStringDecoderC;
import app.switchmap.BackgroundRequests;

import java.util.HashMap;

/**
 * Base class for ad presentation modules.
 * Defines the shared tracking, lifecycle, and initialization flow.
 */
public abstract class BaseAdModule implements WebViewCallback {

	protected AppModuleActivity activity = null;
	protected Handler handler;
	protected boolean initialized = false;
	protected boolean displayed = false;
	protected boolean showRequested = false;
	protected boolean closed = false;
	protected boolean imageShown = false;
	protected boolean skipped = false;
	protected boolean rewarded = false;

	protected static String placementId;

	/**
	 * Keyed by placement; each recordStart or recordEnd call overwrites the previous timestamp,
	 * and getDurationSeconds pairs the two.
	 */
	protected static HashMap<String, Long> startTimes = new HashMap<String, Long>();
	protected static HashMap<String, Long> endTimes = new HashMap<String, Long>();

	protected InterstitialConfig adConfig;

	protected static StringEventCallback sharedListener;

	/**
	 * Sets the end of the placement's duration window before the listener hears that the ad was
	 * displayed.
	 */
	public static void recordEnd(StringEventCallback eventCallback, String placement) {
		endTimes.put(placement, System.currentTimeMillis());
		AppLog.info(XorStringDecoderC.decode("") + placement + XorStringDecoderE.decode(""));
		if (eventCallback != null) {
			eventCallback.onDisplayed(placement);
		}
	}

	public abstract void loadAd(StringEventCallback eventCallback);

	public abstract void initialize(Context context, String placement, InterstitialConfig config);

	public void configure(Context context, String placement, InterstitialConfig config) {
		// Overwrites the static placementId shared by every module, which onTrackingEvent and
		// onShowFailed later read.
		placementId = placement;
		this.adConfig = config;
		isReady();
	}

	public void setInitialized(boolean flag) {
		this.initialized = flag;
	}

	public abstract boolean isReady();

	@Override
	public void release() {
		// A type 1 config earns the reward on release; ProgressTrackingTask may set the same flag
		// earlier from playback progress.
		if (adConfig != null && adConfig.getType() == 1 && !rewarded) {
			rewarded = true;
		}
	}

	public boolean isShowRequested() {
		return showRequested;
	}

	protected void startTrackingService() {
		// Starts the service only when campaign id and campaign URL are both non-null and
		// non-empty; ad name and media URL go into the intent unchecked.
		if (adConfig.getCampaignId() != null && !"".equals(adConfig.getCampaignId()) && adConfig.getCampaignUrl() != null
				&& !"".equals(adConfig.getCampaignUrl())) {
			Intent trackerIntent = new Intent(activity, AppTrackerService.class);
			trackerIntent.putExtra(XorStringDecoderE.decode(""), adConfig.getCampaignId());
			trackerIntent.putExtra(XorStringDecoderC.decode(""), System.currentTimeMillis());
			trackerIntent.putExtra(XorStringDecoderE.decode(""), adConfig.getAdName());
			trackerIntent.putExtra(XorStringDecoderC.decode(""), adConfig.getCampaignUrl());
			trackerIntent.putExtra(XorStringDecoderE.decode(""), adConfig.getMediaUrl());
			activity.startService(trackerIntent);
		}
	}

	@Override
	public void onTrackingEvent(Context context) {
		if (TrackingHelper.isTrackingEnabled()) {
			TrackingHelper.sendEvent(context, placementId, null, TrackingHelper.isTrackingEnabled());
		}
	}

	@Override
	public void onShowFailed(Context context, String text) {
		// Marks a show as requested so isShowRequested returns true, then reports the text to the
		// static sharedListener with both flags false.
		showRequested = true;
		CampaignLoader.notifyResult(sharedListener, placementId, text, false, false);
	}

	public void close(StringEventCallback eventCallback, String placement) {
		closed = true;
		if (activity != null) {
			// removeCallbacksAndMessages(null) drops every pending task on this handler, including
			// a delayed URL open and the close button swap, so neither runs after close.
			if (this.handler != null) {
				this.handler.removeCallbacksAndMessages(null);
			}
		}
		AppLog.info(XorStringDecoderC.decode("") + placement + XorStringDecoderE.decode(""));
		if (TrackingHelper.isTrackingEnabled() && activity != null) {
			TrackingHelper.sendEvent(activity.getApplicationContext(), placement, null, TrackingHelper.isTrackingEnabled());
		}
		if (activity != null) {
			activity = null;
		}
		// A skipped ad gets no onClosed at all; otherwise the listener receives the rewarded flag
		// as it stands now.
		if (eventCallback != null && !skipped) {
			eventCallback.onClosed(placement, rewarded);
			if (rewarded) {
				AppLog.info(XorStringDecoderC.decode(""));
			}
		}
	}

	public static void flushEvents(String url) {
		// Sends one background request for the URL with no callback attached, so its response is
		// not examined.
		BackgroundRequests.RequestTask actionTask = new BackgroundRequests.RequestTask();
		BackgroundRequests.execute(actionTask, new String[] { url });
	}

	public static void recordStart(StringEventCallback eventCallback, String placement, boolean willShow) {
		startTimes.put(placement, System.currentTimeMillis());
		AppLog.info(XorStringDecoderC.decode("") + placement + XorStringDecoderE.decode(""));
		// The start time is recorded either way; onCached fires only when willShow is false.
		if (eventCallback != null && !willShow) {
			eventCallback.onCached(placement);
		}
	}

	public static long getDurationSeconds(String placement) {
		Long start = startTimes.get(placement);
		Long end = endTimes.get(placement);
		// Truncates to whole seconds: start 1000 and end 3500 give 2; a missing time or an end not
		// after the start gives 0.
		if (start != null && end != null && end > start) {
			return (end - start) / 1000;
		}
		return 0;
	}

	public abstract void show();

	public void onAdClicked(StringEventCallback eventCallback, String placement, String url) {
		AppLog.info(XorStringDecoderC.decode("") + placement + XorStringDecoderE.decode(""));
		if (activity != null) {
			if (this.handler != null && url != null) {
				// Opens the URL through DelayedOpenTask after 15 seconds, and only when an
				// activity, a handler and a URL exist; close cancels it.
				this.handler.postDelayed(new DelayedOpenTask(this, url), 15000L);
			}
		}
		if (eventCallback != null) {
			eventCallback.onClicked(placement);
		}
	}

	protected void addCloseButton(int position, WebView webView, RelativeLayout layout) {
		// The button is square, sized by getCloseSize, with a margin of 10% of that size from the
		// chosen corner, so size 50 gives 5 pixel margins. Any other position gets no margin and
		// no horizontal alignment rule.
		int width = adConfig.getCloseSize();
		int height = adConfig.getCloseSize();
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, height);
		if (position == ConfigStrings.CLOSE_TOP_LEFT) {
			layoutParams.setMargins(width * 10 / 100, height * 10 / 100, 0, 0);
		} else if (position == ConfigStrings.CLOSE_TOP_RIGHT) {
			layoutParams.setMargins(0, height * 10 / 100, width * 10 / 100, 0);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
		webView.setId(88888888);
		params.addRule(RelativeLayout.ALIGN_TOP, webView.getId());
		if (position == ConfigStrings.CLOSE_TOP_LEFT) {
			params.addRule(RelativeLayout.ALIGN_LEFT, webView.getId());
		} else if (position == ConfigStrings.CLOSE_TOP_RIGHT) {
			params.addRule(RelativeLayout.ALIGN_RIGHT, webView.getId());
		}
		ImageButton imageButton = new ImageButton(activity);
		imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageButton.setPadding(0, 0, 0, 0);
		imageButton.setBackgroundColor(Color.TRANSPARENT);
		imageButton.setOnClickListener(new CloseClickListener(this, webView));
		imageButton.setImageBitmap(BitmapFactory.decodeFile(AdFileStore.getBaseDir() + XorStringDecoderC.decode("") + AdFileStore.closeImageName));
		// With no delay the close button is added at once; otherwise a spinning image takes its
		// place and SwapButtonTask is posted after delaySeconds, so 5 gives 5000 ms.
		if (adConfig.getDelaySeconds() == 0) {
			imageShown = true;
			layout.addView(imageButton, params);
			return;
		}
		Drawable createFromPath = Drawable.createFromPath(AdFileStore.getBaseDir() + XorStringDecoderE.decode("") + AdFileStore.spinnerImageName);
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setPadding(0, 0, 0, 0);
		imageView.setBackgroundDrawable(createFromPath);
		// Endless spin around the view's own center
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(2000L);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		imageView.startAnimation(rotateAnimation);
		imageView.setOnClickListener(new NoOpClickListener(this));
		layout.addView(imageView, params);
		handler.postDelayed(new SwapButtonTask(this, imageView, layout, imageButton, params), adConfig.getDelaySeconds() * 1000);
	}
}
