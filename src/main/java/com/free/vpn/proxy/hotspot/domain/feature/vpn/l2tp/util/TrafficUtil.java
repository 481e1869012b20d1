/*
 * Static helper that turns byte counts into size text through Android's Formatter, which formats
 * with the given context's resources.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.util;

import android.content.Context;
import android.text.format.Formatter;

public class TrafficUtil {

    /**
     * A byte count as the system shows sizes, e.g. "1.5 MB"; shortForm rounds to fewer digits.
     */
    public static String formatTraffic(Context context, long bytes, boolean shortForm) {
        return shortForm ? Formatter.formatShortFileSize(context, bytes)
                : Formatter.formatFileSize(context, bytes);
    }
}
