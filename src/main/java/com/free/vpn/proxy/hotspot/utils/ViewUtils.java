/*
 * Small view helpers: a dp-to-pixel conversion and an endless spinner animation.
 */
package com.free.vpn.proxy.hotspot.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static float dpToPx(float dp) {
        // Uses the system density, not a given context's, so 8 dp at density 2 gives 16 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Spins the view around its centre until its animation is cleared. */
    public static void startLoadingAnimation(View view) {
        // Pivots of 0.5 relative to the view itself put the axis at its centre.
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second, repeated forever; the linear interpolator keeps the speed
        // constant so there is no pause between turns.
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }
}
