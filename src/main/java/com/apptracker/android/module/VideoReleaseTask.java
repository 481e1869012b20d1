/*
 * Destroys the end card, banner and pause WebViews and stops video playback, nulling each field
 * afterwards so a second run skips what is already released.
 */
package com.apptracker.android.module;

/**
 * Releases all media and WebView resources for a video ad.
 */
class VideoReleaseTask implements Runnable {

	final VideoAdController videoAd;

	VideoReleaseTask(VideoAdController videoAd) {
		this.videoAd = videoAd;
	}

	@Override
	public void run() {
		if (videoAd.endCardView != null) {
			videoAd.endCardView.destroy();
			videoAd.endCardView = null;
		}
		if (videoAd.bannerView != null) {
			videoAd.bannerView.destroy();
			videoAd.bannerView = null;
		}
		if (videoAd.pauseWebView != null) {
			videoAd.pauseWebView.destroy();
			videoAd.pauseWebView = null;
		}
		if (videoAd.videoView != null) {
			videoAd.videoView.stopPlayback();
			videoAd.videoView = null;
		}
	}
}
