/*
 * Hosts a sequence of ads passed in the launching intent and forwards the activity's lifecycle to
 * Chartboost (create, start, resume, pause, stop, destroy) and Tapjoy (start, stop). When the
 * activity starts, it reads the "ads" list from the intent and adds an AdSequenceFragment into the
 * layout's container. Back presses go to Chartboost first, and the activity handles them only when
 * Chartboost does not consume them.
 */
package com.ad.admodule.ui.inter;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import com.ad.admodule.web.krapoviy.data.AdData;
import com.tapjoy.Tapjoy;

import java.util.List;

public class AdActivity extends AppCompatActivity {

	private void destroyChartboost() {
		com.chartboost.sdk.Chartboost.onDestroy(this);
	}

	private void pauseChartboost() {
		com.chartboost.sdk.Chartboost.onPause(this);
	}

	private void resumeChartboost() {
		com.chartboost.sdk.Chartboost.onResume(this);
	}

	private void startTracking() {
		Tapjoy.onActivityStart(this);
		com.chartboost.sdk.Chartboost.onStart(this);
	}

	private void stopTracking() {
		Tapjoy.onActivityStop(this);
		com.chartboost.sdk.Chartboost.onStop(this);
	}

	private void loadAdsFromIntent() {
		// Reads the parcelable list stored under the "ads" key. If the intent carries no such
		// extra, Android returns null and that null is passed on to newInstance.
		List<AdData> ads = getIntent().getParcelableArrayListExtra("ads");
		showAds(ads);
	}

	private void showAds(List<AdData> ads) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(ViewIds.container, AdSequenceFragment.newInstance(ads));
		transaction.commit();
	}

	private void initChartboost() {
		// Turns Chartboost logging off before the SDK's onCreate is called with this activity.
		com.chartboost.sdk.Chartboost.setLoggingLevel(com.chartboost.sdk.Libraries.CBLogging.Level.NONE);
		com.chartboost.sdk.Chartboost.onCreate(this);
	}

	@Override
	public void onBackPressed() {
		// A true result means Chartboost handled the press, for example by closing its own
		// interstitial, so the activity stays open.
		if (com.chartboost.sdk.Chartboost.onBackPressed()) {
			return;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initChartboost();
		// The layout has to be set here because onStart runs later and adds the fragment into
		// ViewIds.container, which must already exist.
		setContentView(LayoutIds.activity_ad);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		destroyChartboost();
	}

	@Override
	protected void onPause() {
		super.onPause();

		pauseChartboost();
	}

	@Override
	protected void onResume() {
		super.onResume();

		resumeChartboost();
	}

	@Override
	protected void onStart() {
		super.onStart();

		startTracking();
		// The sequence fragment is added on the first start only; later starts find it in place.
		if (getSupportFragmentManager().findFragmentById(ViewIds.container) == null) {
			loadAdsFromIntent();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		stopTracking();
	}
}
