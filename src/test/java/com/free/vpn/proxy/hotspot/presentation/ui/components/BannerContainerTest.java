/*
 * Loads banners into a BannerContainer whose ad networks answer through StandInAds. Each
 * BannerLoadedListener callback is recorded as a string in events, so a single toString comparison
 * checks both the order and the count of callbacks. Ad results are posted to the main looper, so
 * each test advances that looper, either until idle or by set amounts of time.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ad.admodule.ads.AdPlacement;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.content.BannerOverlay;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class BannerContainerTest {
    /**
     * Filled in call order by the listener. For example, a single retry for Facebook reads "[retry
     * true]".
     */
    private final List<String> events = new ArrayList<>();
    private BannerContainer container;

    @Before
    public void setUp() {
        // Called before each test because StandInAds is used through static calls and the retry
        // test marks facebook to fail.
        StandInAds.reset();
        container = new BannerContainer(RuntimeEnvironment.getApplication());
        container.setOnBannerLoadedListener(new BannerOverlay.BannerLoadedListener() {
            @Override
            public void onBannerLoaded(boolean adShowed) {
                events.add("loaded");
            }

            @Override
            public void onBannerFailed() {
                events.add("failed");
            }

            @Override
            public void onBannerRetry(boolean facebook) {
                events.add("retry " + facebook);
            }

            @Override
            public void onBannerShown() {
                events.add("shown");
            }
        });
    }

    @Test
    public void loadedBannerViewShowsAbovePlaceholder() {
        container.load(AdPlacement.ADMOB_BANNER, "unit");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, container.getVisibility());
        // Two children are expected: the placeholder at index 0 and the loaded AdView on top at
        // index 1.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(1) instanceof AdView);
        // Only "shown" is expected here, not "loaded", and exactly once.
        assertEquals("[shown]", events.toString());
    }

    @Test
    public void failedBannerRetriesAfterEightSeconds() {
        StandInAds.fail("facebook");
        container.load(AdPlacement.FACEBOOK_BANNER, "unit");
        // At 7 seconds no callback has come, not even "failed".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("[]", events.toString());
        // This brings the total to 9 seconds, past the 8-second retry. The flag is true because
        // the placement was FACEBOOK_BANNER.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[retry true]", events.toString());
    }
}
