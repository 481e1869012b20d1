/*
 * Sorts AdFileStore entries by lastModified in ascending order, oldest first. Long.compare avoids
 * the overflow that subtracting timestamps could cause.
 */
package com.apptracker.android.module;

import java.util.Comparator;

final class OrderComparator implements Comparator<AdFileStore.FileEntry> {

    @Override
    public int compare(AdFileStore.FileEntry a, AdFileStore.FileEntry b) {
        return Long.compare(a.lastModified, b.lastModified);
    }
}
