package com.apptracker.android.module;

import android.media.MediaPlayer;

import app.core.AppLog;
import app.decoders.XorStringDecoderA;

/**
 * Logs media playback errors, hands the player to the video view
 * and flags the error on the video ad.
 */
class MediaErrorListener implements MediaPlayer.OnErrorListener {

	final VideoAdController videoAd;

	MediaErrorListener(VideoAdController videoAd) {
		this.videoAd = videoAd;
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		AppLog.warnWithTag("", InterstitialConfig.decodeString("") + what + XorStringDecoderA.decode("") + extra);
		videoAd.videoView.setMediaPlayer(player);
		videoAd.videoError = true;
		return false;
	}
}
