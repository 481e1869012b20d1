/*
 * Playback-completion hook for a VideoAdController.
 */
package com.apptracker.android.module;

import android.media.MediaPlayer;

import app.core.AppLog;
import app.core.XorStringDecoderE;

// Marks playback as completed when the media finishes
class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoAdController owner;

    MediaCompletionListener(VideoAdController controller) {
        this.owner = controller;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        AppLog.debugChunked("", XorStringDecoderE.decode(""));
        // Set before handleFinish runs, so the flag is already true during that call.
        owner.completed = true;
        owner.handleFinish(false);
    }
}
