/*
 * Checks the first-run path through AppLauncher.start(). The chain of started activities ends on
 * SplashGuideActivity, and the use-free button stays invisible until the pager reaches its last
 * page.
 */
package com.free.vpn.proxy.hotspot;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.free.vpn.proxy.hotspot.presentation.ui.splash.guide.SplashGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** A fresh start goes from the launcher to the guide, whose last page shows the use-free button. */
    @Test
    public void launcherOpensGuideAndLastPageOffersFreeUse() throws Exception {
        Activity shown = AppLauncher.start();
        assertTrue(shown instanceof SplashGuideActivity);

        ViewPager pager = shown.findViewById(R.id.guide_pager);
        // Five pages means indices 0 to 4, so the loop below steps through 1 to 4 and its last
        // step lands on page 4.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(android.view.View.INVISIBLE, shown.findViewById(R.id.btn_use_free).getVisibility());
        for (int page = 1; page < 5; page++) {
            // smoothScroll false switches pages at once, and idling runs any work the page change
            // posted before the next step.
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(android.view.View.VISIBLE, shown.findViewById(R.id.btn_use_free).getVisibility());
    }
}
