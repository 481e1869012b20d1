/*
 * Hand-off from a module to its activity goes through the static pendingModule. start stores the
 * module and launches the activity with the campaign's orientation. onCreate takes the module,
 * clears the slot and asks the module to attach. Lifecycle calls are forwarded afterwards: layout
 * changes to both module kinds, pause and resume to the video controller only.
 */
package com.apptracker.android.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * The full-screen activity an ad module shows in: on create it attaches the module that started
 * it; the module ends it through dismiss() or close().
 */
public class AppModuleActivity extends Activity {

	private static final String EXTRA_ORIENTATION = "orientation";

	/** The module waiting for the activity that start() launches. */
	private static BaseAdModule pendingModule;

	private BaseAdModule module;

	public static void start(Context context, BaseAdModule module, InterstitialConfig config) {
		// The slot holds one module. A second start before onCreate overwrites it, and the later
		// activity then finds null and finishes.
		pendingModule = module;
		Intent intent = new Intent(context, AppModuleActivity.class);
		intent.putExtra(EXTRA_ORIENTATION, config.getOrientation());
		if (!(context instanceof Activity)) {
			// A non-Activity context, such as the application, can start an activity only in a new
			// task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to run before any content view is set, which is why it comes
		// before attaching the module.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// orientation 1 keeps the ad in portrait, 2 in landscape; otherwise it follows the device
		int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, 0);
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		module = pendingModule;
		// Clearing the slot ends the static hold on the module. An activity recreated later finds
		// null and finishes.
		pendingModule = null;
		boolean attached = false;
		if (module instanceof AppWebModule) {
			attached = ((AppWebModule) module).attach(this);
		} else if (module instanceof VideoAdController) {
			attached = ((VideoAdController) module).attachActivity(this);
		}
		// A null module, a module of another type, or a failed attach ends the activity at once.
		if (!attached) {
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs in place of recreation only for changes the activity is declared to handle. The
		// module then re-lays itself out for the new orientation.
		if (module instanceof AppWebModule) {
			((AppWebModule) module).adjustLayout(newConfig.orientation);
		} else if (module instanceof VideoAdController) {
			((VideoAdController) module).updateLayout(newConfig.orientation);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Video stops while the activity is not in the foreground; an HTML module is not told.
		if (module instanceof VideoAdController) {
			((VideoAdController) module).pauseVideo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a video that had already started is resumed, so returning before playback began
		// does not start it early.
		if (module instanceof VideoAdController && ((VideoAdController) module).isVideoStarted()) {
			((VideoAdController) module).resumeVideo();
		}
	}

	/** Ends the activity once the HTML module has closed. */
	public void dismiss() {
		finish();
	}

	/** Ends the activity once the video module has finished. */
	public void close() {
		finish();
	}
}
