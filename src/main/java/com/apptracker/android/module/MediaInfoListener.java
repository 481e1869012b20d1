/*
 * Logs each media-player info event with its what and extra codes, then returns false, reporting
 * the event to the MediaPlayer as not handled.
 */
package com.apptracker.android.module;

import android.media.MediaPlayer;

import app.core.AppLog;
import app.core.CrashReporter;
import app.decoders.XorStringDecoderC;

/**
 * Logs media-info events from the video player.
 */
class MediaInfoListener implements MediaPlayer.OnInfoListener {

	final VideoAdController videoAd;

	MediaInfoListener(VideoAdController videoAd) {
		this.videoAd = videoAd;
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		AppLog.warnWithTag("", CrashReporter.decode("") + what + XorStringDecoderC.decode("") + extra);
		return false;
	}
}
