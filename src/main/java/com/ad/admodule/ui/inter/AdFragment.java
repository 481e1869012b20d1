/*
 * Serves as the base fragment for ad screens. It keeps the list of ads to report, flags for
 * whether the view exists and whether the fragment is resumed, and a set of placements already
 * added. processAd posts an offer request for the OFFER placement, then reports the collected
 * list. ClearAdsCallback empties that list once the server answers. addAvailableAds appends each
 * enabled placement at most once, and addAd appends an entry and asks the subclass to refresh.
 * Subclasses supply initViews, which the final onViewCreated calls, and refreshAds.
 */
package com.ad.admodule.ui.inter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core.base.api.client.ApiClient;
import app.core.base.device.DeviceInfo;
import app.res.utils.info.AppInfo;
import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.web.krapoviy.data.AdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AdFragment extends Fragment {

	List<AdData> ads = new ArrayList<AdData>();
	private boolean viewCreated;
	/**
	 * Holds the placements already appended by addPlacement. Nothing in this class removes
	 * entries, so each placement is added to ads at most once per fragment.
	 */
	private Set<AdPlacement> shownAdTypes = new HashSet<AdPlacement>();
	private boolean resumed;

	private void sendOfferRequest(AdData ad) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("deviceid", DeviceInfo.getDeviceId(getActivity()));
		params.put("adsetid", ad.adSet.id);

		ApiClient.getInstance().postOffer(params).enqueue(new OfferCallback(this));
	}

	protected void processAd(AdData ad) {
		AdPlacement placement = AdPlacement.fromKey(ad.key);
		if (placement == AdPlacement.OFFER) {
			sendOfferRequest(ad);
		}

		reportAds();
	}

	protected boolean isViewCreated() {
		return viewCreated;
	}

	protected void finishActivity() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	// Sends the collected ads to the server; the list is cleared once it answers.
	protected void reportAds() {
		if (!ads.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("app", AppInfo.getAppId(getActivity()));
			for (int i = 0; i < ads.size(); i++) {
				// Uses indexed form keys. For two ads this sends app, val[0], key[0], val[1] and
				// key[1].
				params.put("val[" + i + "]", ads.get(i).value);
				params.put("key[" + i + "]", ads.get(i).key);
			}

			ApiClient.getInstance().postAds(params).enqueue(new ClearAdsCallback(this));
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		viewCreated = false;
	}

	@Override
	public void onPause() {
		super.onPause();

		resumed = false;
	}

	@Override
	public void onResume() {
		super.onResume();

		resumed = true;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		viewCreated = true;
		initViews(view);
	}

	private void addPlacement(List<AdData> ads, AdPlacement placement) {
		// LEADBOT_INAPP is folded into LEADBOLT_DIRECT. Both therefore share one shownAdTypes
		// entry and are reported under the direct key.
		if (placement == AdPlacement.LEADBOT_INAPP) {
			placement = AdPlacement.LEADBOLT_DIRECT;
		}

		if (!shownAdTypes.contains(placement)) {
			String key = placement.getKey();

			String value;
			// A resource id of 0 means the placement has no string, so the value stays empty
			// instead of being passed to getString.
			if (placement.getPlacementResId() == 0) {
				value = "";
			} else {
				value = getString(placement.getPlacementResId());
			}

			ads.add(new AdData(key, value));
			shownAdTypes.add(placement);
		}
	}

	private void addIfEnabled(AdPlacement placement, List<AdData> ads) {
		if (placement.isEnabled(getActivity())) {
			addPlacement(ads, placement);
		}
	}

	protected abstract void initViews(View root);

	protected abstract void refreshAds();

	protected void addAvailableAds(List<AdData> ads) {
		// Loops over a copy of the given list; each enabled placement is appended to the field
		// this.ads, the list that reportAds sends.
		List<AdData> adsClone = new ArrayList<AdData>(ads);
		for (AdData ad : adsClone) {
			AdPlacement placement = AdPlacement.fromKey(ad.key);
			// The incoming AdData is not stored itself. addPlacement builds a new one from the
			// placement's key and string.
			addIfEnabled(placement, this.ads);
		}
	}

	protected void addAd(AdData ad) {
		ads.add(ad);
		refreshAds();
	}

	protected void setTextOrHide(TextView textView, CharSequence text) {
		if (!TextUtils.isEmpty(text)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		} else {
			// INVISIBLE hides the text but keeps its layout space, unlike GONE.
			textView.setVisibility(View.INVISIBLE);
		}
	}
}
