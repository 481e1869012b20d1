package app.callback;

import android.content.Context;
import android.webkit.WebView;

/**
 * What an ad web view tells the module that owns it.
 */
public interface WebViewCallback {

	/** The ad counted a tracking event. */
	void onTrackingEvent(Context context);

	/** The ad could not be shown, for the reason given. */
	void onShowFailed(Context context, String text);

	/** The reward was earned. */
	void release();

	/** The page failed to load. */
	void onPageError(WebView view);

	/** The close button was pressed (enabled) or the ad is dismissed without it (not enabled). */
	void onCloseRequested(WebView view, boolean enabled);

	/** The ad is done and is to be taken down. */
	void onDismiss(WebView view);

	/** Whether the ad has been displayed. */
	boolean isDisplayed();

	/** The page was displayed. */
	void onPageDisplayed(WebView view);

	/** The page finished loading and is to be shown. */
	void onPageLoaded(WebView view);

	/** The page opened a link: a click. */
	void onLinkClicked(WebView view, String url);

	/** Whether the advertised app is opened once it is found installed. */
	boolean isEnabled();

	/** The page sent a URL, which may name a command of the module. */
	void onCommandUrl(WebView view, String url);

	/** The page's debugging was switched. */
	void setWebViewDebug(WebView view, boolean debug);
}
