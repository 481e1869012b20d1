/*
 * Static file helper rooted at files/apptracker in the app's private storage. Every path helper
 * but clearCacheFor and reset uses baseDir directly, so init must run first. Cached media live in
 * its cache subfolder. clearCacheFor finds a media id's files by prefix and keeps the one
 * OrderComparator sorts last, and reset removes zero-length leftovers. saveAd writes campaigns
 * with Java serialization.
 */
package com.apptracker.android.module;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AppLog;

/**
 * The ad module's files: saved campaigns under the base directory, downloaded media in its cache
 * directory, named mediaId!placement!suffix.
 */
public final class AdFileStore {

	static final String cacheSubDir = "cache";
	static final String closeImageName = "close.png";
	static final String spinnerImageName = "spinner.png";

	private static File baseDir;

	private AdFileStore() {
	}

	public static void init(Context context) {
		// Under getFilesDir the folder is private to the app and needs no storage permission.
		// mkdirs also creates baseDir itself.
		baseDir = new File(context.getFilesDir(), "apptracker");
		new File(baseDir, cacheSubDir).mkdirs();
	}

	public static String getBaseDir() {
		return baseDir.getAbsolutePath();
	}

	public static String getBasePath() {
		return getBaseDir();
	}

	static File getFile(String placement, InterstitialConfig config, String suffix) {
		// The ! separators let clearCacheFor match one media id exactly by the prefix mediaId!. Id
		// 12 matches 12!main!mp4 but not 123!main!mp4.
		return new File(new File(baseDir, cacheSubDir), config.getMediaId() + "!" + placement + "!" + suffix);
	}

	static String getAdPath(String placement, InterstitialConfig config, String suffix) {
		// Gives baseDir/placement+suffix, with no separator and outside the cache folder. config
		// is not used.
		return new File(baseDir, placement + suffix).getAbsolutePath();
	}

	/** Writes the campaign to the path; false when it could not be written. */
	static boolean saveAd(String path, InterstitialConfig config) {
		try {
			// Uses Java serialization, so InterstitialConfig and everything it refers to must be
			// Serializable. A NotSerializableException is an IOException, so it also gives false.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
			try {
				out.writeObject(config);
			} finally {
				// Closing in finally releases the file even when writeObject throws, and also
				// flushes what was written.
				out.close();
			}
			return true;
		} catch (IOException e) {
			AppLog.logException("", e);
			return false;
		}
	}

	static boolean exists(File file) {
		return file != null && file.exists();
	}

	static boolean exists(String dir, String name) {
		return new File(dir, name).exists();
	}

	static boolean isStorageMounted() {
		// True only when external storage is mounted for reading and writing.
		// MEDIA_MOUNTED_READ_ONLY gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static boolean isFileValid(File file) {
		// A zero-length file counts as invalid; that is the size reset removes.
		return exists(file) && file.length() > 0;
	}

	/** Deletes the cached files of a media id but its newest one. */
	static void clearCacheFor(Context context, String mediaId) {
		// Initializes lazily, so this method also works before init has been called.
		if (baseDir == null) {
			init(context);
		}
		File[] files = new File(baseDir, cacheSubDir).listFiles();
		// A missing or unreadable cache folder, or a null id, leaves every file in place.
		if (files == null || mediaId == null) {
			return;
		}
		List<FileEntry> entries = new ArrayList<FileEntry>();
		for (File file : files) {
			if (file.getName().startsWith(mediaId + "!")) {
				entries.add(new FileEntry(file));
			}
		}
		Collections.sort(entries, new OrderComparator());
		// Stops one short of the end, so the entry sorted last survives. With three matches,
		// indices 0 and 1 are deleted; with zero or one match, nothing is.
		for (int i = 0; i < entries.size() - 1; i++) {
			entries.get(i).file.delete();
		}
	}

	/** Copies the file into the directory, under its own name. */
	static boolean copyFile(String path, String dir) {
		File source = new File(path);
		try {
			InputStream in = new FileInputStream(source);
			// A file of the same name already in dir is overwritten.
			OutputStream out = new FileOutputStream(new File(dir, source.getName()));
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (IOException e) {
			AppLog.logException("", e);
			return false;
		}
	}

	/** Drops empty files that failed downloads left in the cache. */
	static void reset() {
		// A null baseDir means init never ran, so there is nothing to clean.
		File[] files = baseDir == null ? null : new File(baseDir, cacheSubDir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.length() == 0) {
				file.delete();
			}
		}
	}

	static final class FileEntry {
		final File file;
		final long lastModified;

		FileEntry(File file) {
			this.file = file;
			// lastModified is read once here, so sorting sees a fixed value even if the file
			// changes meanwhile.
			this.lastModified = file.lastModified();
		}
	}
}
