/*
 * A JavaScript-enabled WebView whose client sorts each navigation and reports it to a
 * WebViewCallback. setLoadingURL clears the displayed flag, and the first onPageFinished after
 * that sets it again, which limits the load and display callbacks to one per content. Only the
 * exact content URL loads in place; other web URLs never load inside this view.
 */
package sdk.ads.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.callback.WebViewCallback;
import app.core.AppLog;

/**
 * The web view an ad page shows in. It tells its module: page loaded (onPageLoaded, when it
 * controls visibility) and displayed (onPageDisplayed), once per content; a link the page opens
 * (onLinkClicked: a click, opened at once when links open natively); any other URL the page
 * sends (onCommandUrl, where the module reads its commands); a failed load (onPageError).
 */
public class AdWebView extends WebView {

	private final WebViewCallback callback;
	private String loadingURL;
	private boolean openNative;
	/**
	 * True by default, so onPageLoaded fires unless a caller turns it off.
	 */
	private boolean visibilityControl = true;
	private boolean displayed;

	@SuppressLint("SetJavaScriptEnabled")
	public AdWebView(Context context, WebViewCallback callback) {
		super(context);
		this.callback = callback;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new AdClient());
	}

	/** The URL about to load as the view's own content; null before new content. */
	public void setLoadingURL(String url) {
		loadingURL = url;
		displayed = false;
	}

	public void setOpenNative(boolean openNative) {
		this.openNative = openNative;
	}

	/** Whether the module is to show the view when its page has loaded. */
	public void setVisibilityControl(boolean visibilityControl) {
		this.visibilityControl = visibilityControl;
	}

	public static void showOfflineMessage(Context context) {
		Toast.makeText(context, lib.admodule.R.string.apptracker_offline, Toast.LENGTH_SHORT).show();
	}

	private class AdClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// Later onPageFinished calls, such as after a redirect or a page navigating itself,
			// are ignored until setLoadingURL resets the flag.
			if (displayed) {
				return;
			}
			displayed = true;
			if (visibilityControl) {
				callback.onPageLoaded(view);
			}
			callback.onPageDisplayed(view);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the URL itself. Only an exact match qualifies,
			// so the same page with a different fragment is intercepted.
			if (url == null || url.equals(loadingURL)) {
				return false;
			}
			String scheme = Uri.parse(url).getScheme();
			// The scheme test ignores case. A URL with no scheme gives a null scheme, which also
			// goes to onCommandUrl.
			if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
				callback.onCommandUrl(view, url);
				return true;
			}
			callback.onLinkClicked(view, url);
			// With native opening off, the link is only reported and nothing loads.
			if (openNative) {
				try {
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					// A link with no app to handle it is logged here instead of crashing the page.
					AppLog.logException("", e);
				}
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Failures of sub-resources such as images are ignored; only a failed main document
			// reports onPageError. This overload of onReceivedError exists from API 23.
			if (request.isForMainFrame()) {
				callback.onPageError(view);
			}
		}
	}
}
