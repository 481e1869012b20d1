/*
 * Adds nothing of its own: the constructor passes straight to the view package's AdWebView, so all
 * behaviour, callbacks included, lives there.
 */
package sdk.ads.core.web;

import android.content.Context;

import app.callback.WebViewCallback;

/**
 * The HTML interstitial's web view: the ad module's web view, as the HTML module names it.
 */
public class AdWebView extends sdk.ads.core.view.AdWebView {

	public AdWebView(Context context, WebViewCallback callback) {
		super(context, callback);
	}
}
