/*
 * Singleton downloader. download queues a job on a single-thread executor, so files are fetched
 * one at a time in request order. The job streams the URL into dir/name and posts the absolute
 * path, or null after any exception, to the main looper. cancel replaces the executor after
 * shutdownNow, so later downloads still run while the queued ones are dropped.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads ad files to the cache one at a time in the background; each callback hears, on the
 * main thread, the saved file's path or null when the download failed or was cancelled.
 */
public final class FileFetcher {

	public interface FileCallback {
		void onResult(String path);
	}

	private static FileFetcher instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	private FileFetcher() {
	}

	public static synchronized FileFetcher getInstance() {
		if (instance == null) {
			instance = new FileFetcher();
		}
		return instance;
	}

	/**
	 * Synchronized together with cancel, so a job is never handed to an executor that cancel has
	 * just shut down, which would reject it.
	 */
	public synchronized void download(final String url, final String dir, final String name, final FileCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String path = null;
				try {
					// Any exception, network or file, leaves path null, and the callback still
					// runs with null.
					path = fetch(url, new File(dir, name));
				} catch (Exception e) {
					AppLog.errorWithTag("", url + ": " + e);
				}
				final String result = path;
				// Posting to the main looper lets callbacks touch views whatever thread ran the
				// download.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result);
					}
				});
			}
		});
	}

	/** Drops the downloads still waiting; their callbacks are not called. */
	public synchronized void cancel() {
		// shutdownNow discards queued jobs and interrupts the running one. The fresh executor
		// keeps later downloads working.
		executor.shutdownNow();
		executor = Executors.newSingleThreadExecutor();
	}

	private static String fetch(String url, File file) throws IOException {
		// The parent is dir itself, since the file was built as new File(dir, name). mkdirs
		// creates the folder, and any missing parents, when needed.
		file.getParentFile().mkdirs();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Allows 15 s to connect and 30 s for each read wait, so large media files get the longer
		// read allowance.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			// Any 2xx passes: 200 / 100 = 2. A 404 gives 4 and throws with the code in the
			// message.
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} finally {
			connection.disconnect();
		}
	}
}
