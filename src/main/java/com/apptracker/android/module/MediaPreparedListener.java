package com.apptracker.android.module;

import android.media.MediaPlayer;

import app.core.AppLog;
import app.decoders.XorStringDecoderB;

/**
 * Fires when the media player is prepared and ready for playback.
 * Binds the player to the video view, runs the one-time setup,
 * updates the remaining and skip timers, and starts the progress tracking loop.
 */
class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoAdController videoAd;

	MediaPreparedListener(VideoAdController videoAd) {
		this.videoAd = videoAd;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		AppLog.debugChunked("", XorStringDecoderB.decode(""));
		videoAd.videoView.setMediaPlayer(player);
		videoAd.videoError = false;
		videoAd.videoPrepared = true;

		if (videoAd.scriptPending && !videoAd.scriptEvaluated) {
			videoAd.scriptEvaluated = true;
			int scriptMode = videoAd.adConfig.getScriptMode();
			int duration = videoAd.videoView.getDuration() / 1000;
			videoAd.evaluateScript(scriptMode, duration);
		}

		int remainingSeconds = (videoAd.videoView.getDuration() - videoAd.videoView.getLastPausedPosition()) / 1000;
		videoAd.loadSeekUrl(remainingSeconds);

		int skipDelayRemaining = (videoAd.videoView.getSkipAllowTime() * 1000 - videoAd.videoView.getLastPausedPosition()) / 1000;
		if (skipDelayRemaining >= 0) {
			videoAd.seekVideo(skipDelayRemaining);
		}

		videoAd.videoView.post(new ProgressTrackingTask(this));
	}
}
