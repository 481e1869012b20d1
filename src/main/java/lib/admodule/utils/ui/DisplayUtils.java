/*
 * Converts dp to pixels using the given context's display density.
 */
package lib.admodule.utils.ui;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * dp to pixels at the screen's density, e.g. 8 dp is 16 px at density 2.
     */
    public static float dpToPx(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
