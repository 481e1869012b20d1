/*
 * Re-posts itself on the video view every 500 ms while playback runs, computing the played
 * fraction as current position over duration. On each pass it may mark a type 1 ad rewarded once
 * the played percentage reaches the config's reward percent. It fires each quartile's tracking
 * URLs at most once, guarded by the progress flags on the video ad. Scheduling stops once all
 * three flags are set or when the video view is null.
 */
package com.apptracker.android.module;

import java.util.ArrayList;

import app.core.AppLog;
import app.decoders.XorStringDecoderB;

/**
 * Repeating task that monitors video playback progress every 500ms.
 * Handles the rewarded threshold, fires progress tracking URLs at 25/50/75%,
 * and stops scheduling when all thresholds are met.
 */
class ProgressTrackingTask implements Runnable {

	final MediaPreparedListener preparedTask;

	ProgressTrackingTask(MediaPreparedListener preparedTask) {
		this.preparedTask = preparedTask;
	}

	@Override
	public void run() {
		if (preparedTask.videoAd.videoView != null) {
			// Example: 7500 ms played of 30000 gives 0.25, which crosses the first threshold; a
			// reward percent of 80 needs 24000 ms.
			float position = (float) preparedTask.videoAd.videoView.getCurrentPosition() / preparedTask.videoAd.videoView.getDuration();
			BaseAdModule base = preparedTask.videoAd;
			// A reward percent of -1 turns off progress-based reward; release can still set the
			// flag.
			if (!base.rewarded && base.adConfig.getType() == 1 && base.adConfig.getRewardPercent() != -1 && position * 100.0f >= base.adConfig.getRewardPercent()) {
				base.rewarded = true;
			}
			if (!preparedTask.videoAd.progress25Sent && position >= 0.25d) {
				AppLog.infoWithTag("", XorStringDecoderB.decode(""));
				preparedTask.videoAd.progress25Sent = true;
				ArrayList<String> urls = base.adConfig.getProgress25Urls();
				if (urls != null && urls.size() > 0) {
					// Each URL is sent on its own; a failure on one is logged and does not stop
					// the rest.
					for (int i = 0; i < urls.size(); i++) {
						try {
							String url = urls.get(i);
							AppLog.infoWithTag("", XorStringDecoderB.decode("") + url);
							BaseAdModule.flushEvents(url);
						} catch (Exception e) {
							AppLog.errorWithTag("", XorStringDecoderB.decode("") + e.getMessage());
						}
					}
				} else {
					AppLog.infoWithTag("", XorStringDecoderB.decode(""));
				}
			}
			if (!preparedTask.videoAd.progress50Sent && position >= 0.5d) {
				AppLog.infoWithTag("", XorStringDecoderB.decode(""));
				preparedTask.videoAd.progress50Sent = true;
				ArrayList<String> urls = base.adConfig.getProgress50Urls();
				if (urls != null && urls.size() > 0) {
					for (int i = 0; i < urls.size(); i++) {
						try {
							String url = urls.get(i);
							AppLog.infoWithTag("", XorStringDecoderB.decode("") + url);
							BaseAdModule.flushEvents(url);
						} catch (Exception e) {
							AppLog.errorWithTag("", XorStringDecoderB.decode("") + e.getMessage());
						}
					}
				} else {
					AppLog.infoWithTag("", XorStringDecoderB.decode(""));
				}
			}
			if (!preparedTask.videoAd.progress75Sent && position >= 0.75d) {
				AppLog.infoWithTag("", XorStringDecoderB.decode(""));
				preparedTask.videoAd.progress75Sent = true;
				ArrayList<String> urls = base.adConfig.getProgress75Urls();
				if (urls != null && urls.size() > 0) {
					for (int i = 0; i < urls.size(); i++) {
						try {
							String url = urls.get(i);
							AppLog.infoWithTag("", XorStringDecoderB.decode("") + url);
							BaseAdModule.flushEvents(url);
						} catch (Exception e) {
						}
					}
				}
			}
			// The flags are checked after the sends, so a pass that jumps past several thresholds
			// fires them all and then stops.
			if (!preparedTask.videoAd.progress25Sent || !preparedTask.videoAd.progress50Sent || !preparedTask.videoAd.progress75Sent) {
				preparedTask.videoAd.videoView.postDelayed(this, 500L);
			}
		}
	}
}
