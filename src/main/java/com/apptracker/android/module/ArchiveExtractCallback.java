/*
 * Post-processes each fetched file of a multi-file download and joins them through the static
 * CampaignLoader.downloadCount. Each successful file decrements the counter, and the one that
 * brings it to zero dispatches the loader. Any failure cancels the fetcher and reports no fill
 * without decrementing.
 */
package com.apptracker.android.module;

import java.io.File;

import app.codec.XorStringDecoderG;
import app.core.FileFetcher;
import app.decoders.XorStringDecoderC;

/**
 * Handles a fetched file: archives are copied into a per-item cache directory,
 * then the download counter is decremented and the loader dispatched once all are done.
 */
class ArchiveExtractCallback implements FileFetcher.FileCallback {

	final boolean cacheOnly;
	final boolean reloadFlag;
	final CampaignLoader loader;
	final String subDirName;
	final File cacheDir;

	ArchiveExtractCallback(CampaignLoader loader, File cacheDir, String subDirName, boolean cacheOnly, boolean reloadFlag) {
		this.loader = loader;
		this.cacheDir = cacheDir;
		this.subDirName = subDirName;
		this.cacheOnly = cacheOnly;
		this.reloadFlag = reloadFlag;
	}

	@Override
	public void onResult(String path) {
		boolean success = false;
		if (path != null) {
			try {
				// Only paths with this suffix are copied into cacheDir/subDirName and then
				// deleted; any other non-null path counts as success unchanged.
				if (path.endsWith(XorStringDecoderG.decode(""))) {
					File archiveFile = new File(path);
					String destPath = cacheDir.getAbsolutePath() + XorStringDecoderC.decode("") + this.subDirName;
					File destDir = new File(destPath);
					if (!destDir.exists()) {
						destDir.mkdir();
					}
					boolean copied = AdFileStore.copyFile(path, destPath);
					archiveFile.delete();
					success = copied;
				} else {
					success = true;
				}
			} catch (Exception ex) {
			}
		}
		// Example: with downloadCount at 3, the first two successes return early and the third
		// dispatches; a failed copy or an exception leaves success false.
		if (success) {
			CampaignLoader.downloadCount--;
			if (CampaignLoader.downloadCount != 0) {
				return;
			}
			loader.dispatch(this.cacheOnly, this.reloadFlag);
			return;
		}
		FileFetcher.getInstance().cancel();
		CampaignLoader.notifyResult(loader.callback, loader.trackingId, "no fill", this.cacheOnly, this.reloadFlag);
	}
}
