package com.apptracker.android.module;

import app.callback.ListResultCallback;

import java.util.ArrayList;

/**
 * Callback after cached tracking URLs have been dispatched.
 * Triggers a remote ad load through the parent ParsedAdCallback's loader.
 */
class UrlListCallback implements ListResultCallback {

	final ParsedAdCallback owner;

	UrlListCallback(ParsedAdCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onListLoaded(ArrayList<String> list) {
		owner.loader.requestRemote(owner.cacheEnabled, owner.placement, owner.retryOnFail);
	}
}
