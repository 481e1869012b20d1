package app.callback;

import android.content.Context;
import android.webkit.WebView;

/**
 * What an ad web view tells the module that owns it.
 */
public interface WebViewCallback {

	/** The ad counted a tracking event. */
	void attachContext(Context context);

	/** The ad could not be shown, for the reason given. */
	void attachContextWithUrl(Context context, String text);

	/** The reward was earned. */
	void release();

	/** The page failed to load. */
	void onPageError(WebView view);

	/** The close button was pressed (enabled) or the ad is dismissed without it (not enabled). */
	void setWebViewEnabled(WebView view, boolean enabled);

	/** The ad is done and is to be taken down. */
	void onPageStarted(WebView view);

	/** Whether the ad has been displayed. */
	boolean isActive();

	/** The page was displayed. */
	void detachWebView(WebView view);

	/** The page finished loading and is to be shown. */
	void attachWebView(WebView view);

	/** The page opened a link: a click. */
	void attachWebViewWithUrl(WebView view, String url);

	/** Whether the advertised app is opened once it is found installed. */
	boolean isEnabled();

	/** The page sent a URL, which may name a command of the module. */
	void onPageFinished(WebView view, String url);

	/** The page's debugging was switched. */
	void setWebViewDebug(WebView view, boolean debug);
}
