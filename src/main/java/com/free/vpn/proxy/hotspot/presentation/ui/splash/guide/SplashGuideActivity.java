/*
 * Runs the onboarding carousel. It pages through guide slides and offers two choices: a free
 * option that completes the guide, and a trial button. Depending on a build flag, the trial button
 * either opens a web page or starts a purchase through the presenter. Billing outcomes return
 * through the BillingCallback methods, and page changes drive when the free button appears.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.splash.guide;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.free.vpn.proxy.hotspot.BuildConfig;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingCallback;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricManager;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide.SplashGuidePresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide.SplashGuideView;
import com.free.vpn.proxy.hotspot.presentation.ui.base.BaseActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.components.NonSwipeableViewPager;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

public class SplashGuideActivity extends BaseActivity<SplashGuideView, SplashGuidePresenter>
    implements SplashGuideView, BillingCallback {

    /**
     * Package-private and named "presenter" so the generated binder can assign it.
     */
    SplashGuidePresenter presenter;

    private NonSwipeableViewPager guidePager;

    private View useFreeButton;
    private View trialButton;

    private View pageIndicator;
    private TypedArray guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_guide);

        // Runs before the button listeners are set, so completeGuide and purchase always have
        // AppData available.
        presenter.setAppData(AppData.getInstance(this));

        guidePager = findViewById(R.id.guide_pager);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        trialButton = findViewById(R.id.btn_trial);
        useFreeButton = findViewById(R.id.btn_use_free);

        useFreeButton.setOnClickListener(view -> {
            presenter.completeGuide();
        });
        trialButton.setOnClickListener(view -> {
            // A build-time flag picks the trial path: a browser page, or an in-app purchase driven
            // by the presenter with this activity passed in.
            if (BuildConfig.USE_WEB_TRIAL) {
                AppUtils.openUrl(SplashGuideActivity.this,
                        "https://dash.vpnservice.example/subs/pay/trial");
            } else {
                presenter.purchase(SplashGuideActivity.this);
            }
        });

        setupPager();
    }

    private void setupPager() {
        String[] items = getResources().getStringArray(R.array.splash_guide_items);

        // Passed to the pager adapter, which reads image ids from it as each page is created, and
        // recycled in onDestroy.
        guideImages = getResources().obtainTypedArray(R.array.splash_guide_images);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(items, guideImages, getSupportFragmentManager());
        guidePager.setAdapter(pagerAdapter);
        // Only page selection matters here; the scroll callbacks are left empty.
        guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                onGuidePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void onDestroy() {
        // guideImages is set in setupPager during onCreate and is released here before the
        // activity goes away.
        guideImages.recycle();
        super.onDestroy();
    }

    private void onGuidePageSelected(int position) {
        // Index 4 is the fifth and last page from GuidePagerAdapter. Reaching it locks swiping,
        // hides the indicator and reveals the free button.
        if (position == 4) {
            guidePager.setSwipeable(false);
            pageIndicator.setVisibility(View.INVISIBLE);
            useFreeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SplashGuidePresenter getPresenter() {
        return presenter;
    }

    @Override
    public MetricScreen getMetricScreen() {
        return MetricScreen.Carousel;
    }

    @Override
    public void onPurchaseCanceled() {
        // A cancelled purchase shows a short toast and leaves the user on the carousel.
        Toast.makeText(SplashGuideActivity.this, "Validation Failed",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing happens here when billing is unavailable, so the user stays on the carousel.
     */
    @Override
    public void onBillingUnavailable() {
    }

    @Override
    public void onError(String description) {
        // The error is reported against the Carousel screen, then the app moves on to the main
        // screen, so a failed purchase doesn't stop onboarding.
        MetricManager.getInstance().reportSubscription(getMetricScreen(), description);
        presenter.navigateToMain();
    }

    @Override
    public Activity getActivity() {
        // Hands this activity to callers that only know the BillingCallback interface.
        return this;
    }

}
