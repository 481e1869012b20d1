/*
 * Runs RequestTask on AsyncTask's shared thread pool, so separate tasks may run at the same time.
 * Within one task the URLs are fetched one after another. The first failure stops the task, and
 * the callback gets null on the main thread.
 */
package app.switchmap;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.callback.ListResultCallback;
import app.core.AppLog;

/**
 * Background requests of the ad module: trackers are fired and campaign requests are sent here.
 */
public final class BackgroundRequests {

	private BackgroundRequests() {
	}

	public static void execute(RequestTask task, String[] urls) {
		// executeOnExecutor with THREAD_POOL_EXECUTOR avoids the serial default of execute(). An
		// AsyncTask may be executed only once, so each call needs a new RequestTask.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
	}

	/**
	 * GETs each URL in turn; the callback hears the bodies in order, or null when one failed.
	 */
	public static class RequestTask extends AsyncTask<String, Void, ArrayList<String>> {

		/**
		 * Must be set before the task finishes. With no callback, the results are discarded.
		 */
		private ListResultCallback callback;

		public void setCallback(ListResultCallback callback) {
			this.callback = callback;
		}

		@Override
		protected ArrayList<String> doInBackground(String... urls) {
			ArrayList<String> bodies = new ArrayList<String>();
			for (String url : urls) {
				try {
					bodies.add(get(url));
				} catch (IOException e) {
					AppLog.errorWithTag("", url + ": " + e);
					// One failed URL discards the bodies already read. For URLs a, b, c where b
					// returns 500, the callback gets null, not a list holding a's body, and c is
					// never requested.
					return null;
				}
			}
			return bodies;
		}

		@Override
		protected void onPostExecute(ArrayList<String> bodies) {
			if (callback != null) {
				callback.onListLoaded(bodies);
			}
		}

		private static String get(String url) throws IOException {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				// Any 2xx status passes; others throw, with the code in the message.
				if (connection.getResponseCode() / 100 != 2) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				in.close();
				// Decodes the body as UTF-8, whatever charset the server declares.
				return out.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		}
	}
}
