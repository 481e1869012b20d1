/*
 * Finds a country's flag drawable by building its resource name at run time.
 */
package com.free.vpn.proxy.hotspot.utils;

import android.content.Context;

import java.util.Locale;

public class FlagUtils {

    /**
     * The drawable "flag_" + the country code in lower case, e.g. "flag_de" for "DE"; 0 when
     * there is none.
     */
    public static int getFlagResId(Context context, String code) {
        // Locale.US keeps lowercasing stable: in a Turkish locale "I" would become a dotless i and
        // the lookup would miss. A null code throws NullPointerException.
        return context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.US),
                "drawable", context.getPackageName());
    }
}
