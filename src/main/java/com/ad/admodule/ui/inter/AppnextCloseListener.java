/*
 * Finishes the host activity when an Appnext ad is closed, which ends the ad screen.
 */
package com.ad.admodule.ui.inter;

import com.appnext.core.callbacks.OnAdClosed;

class AppnextCloseListener implements OnAdClosed {

	AppnextCloseListener(AdSequenceFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onAdClosed() {
		fragment.finishActivity();
	}

	final AdSequenceFragment fragment;
}
