/*
 * A VideoView that keeps a MediaPlayer set from outside and the position of its last pause, so
 * pausePlayback and resumePlayback bring playback back to the same point. The skip delay is read
 * straight from the interstitial config on every call.
 */
package sdk.ads.core.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.apptracker.android.module.InterstitialConfig;

/**
 * The video ad's player view: keeps the media player it was handed and the position it was
 * paused at, and tells how many seconds in a skip is allowed.
 */
public class AdVideoView extends VideoView {

	private final InterstitialConfig config;
	private MediaPlayer mediaPlayer;
	private int lastPausedPosition;

	public AdVideoView(Context context, InterstitialConfig config) {
		super(context);
		this.config = config;
	}

	public int getSkipAllowTime() {
		return config.getAllowSkip();
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public int getLastPausedPosition() {
		return lastPausedPosition;
	}

	public void setLastPausedPosition(int position) {
		lastPausedPosition = position;
	}

	public void pausePlayback() {
		// The position starts at 0, so calling resumePlayback without an earlier pause seeks to
		// the start.
		lastPausedPosition = getCurrentPosition();
		pause();
	}

	public void resumePlayback() {
		seekTo(lastPausedPosition);
		start();
	}
}
