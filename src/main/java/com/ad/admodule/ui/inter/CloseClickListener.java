/*
 * Handles the close button by finishing the host activity through the fragment.
 */
package com.ad.admodule.ui.inter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	CloseClickListener(AdSequenceFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finishActivity();
	}

	final AdSequenceFragment fragment;
}
