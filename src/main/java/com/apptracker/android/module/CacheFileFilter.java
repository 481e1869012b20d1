/*
 * Filters file names for an InterstitialConfig: a name passes only if it splits on '!' into
 * exactly three parts, its first part equals the config's media id and its third part equals the
 * compared literal.
 */
package com.apptracker.android.module;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {

    final InterstitialConfig outer;

    CacheFileFilter(InterstitialConfig config) {
        this.outer = config;
    }

    @Override
    public boolean accept(File dir, String name) {
        String[] parts = name.split("!");
        return parts != null && parts.length == 3 && parts[2].equals("") && parts[0] != null && parts[0].equals(outer.getMediaId());
    }
}
