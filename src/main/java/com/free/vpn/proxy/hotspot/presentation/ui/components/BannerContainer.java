/*
 * Hosts a banner ad inside a borderless card, showing a clickable placeholder image until an ad
 * view arrives from BannerManager. load sends a new request only when the last one is older than
 * ten minutes; otherwise it shows the views it already holds. The ad view is held through a weak
 * reference, and lastLoadTime marks when the request started. A failed request clears lastLoadTime
 * and, eight seconds later, asks the BannerLoadedListener to retry. Clicking the ad also clears
 * lastLoadTime, so the next load fetches a fresh one, and hide removes all children so showBanner
 * rebuilds from the placeholder.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.ads.BannerManager;
import com.ad.admodule.ads.banner.AdException;
import com.ad.admodule.ads.banner.AdRequestConfig;
import com.ad.admodule.ads.banner.BannerAdListener;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.content.BannerOverlay;
import com.free.vpn.proxy.hotspot.utils.ViewUtils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class BannerContainer extends CardView {
    /**
     * Set by highlight; it adds 4 dp margins to the placeholder and saved ad views laid out
     * afterwards.
     */
    private boolean emphasized = false;

    /**
     * Bound to the thread that built the view; it only carries the delayed retry, which is removed
     * on detach.
     */
    private Handler handler = new Handler();
    private AdPlacement bannerType = null;
    private BannerOverlay.BannerLoadedListener bannerLoadedListener;
    /**
     * Pixels per dp, filled in by initCard; at 2.0 the placeholder becomes 640 by 100 px.
     */
    private float density = 1.0f;
    /**
     * A cleared referent makes needsReload true and lets onAdViewReady accept the next ad view.
     */
    private WeakReference<View> savedBanner =  new WeakReference<>(null);
    /**
     * A value of 0 makes isExpired true at once; failures and ad clicks use this to force a new
     * request.
     */
    private long lastLoadTime = 0L;
    private Runnable retryLoad = new Runnable() {
        @Override
        public void run() {
            if (bannerLoadedListener != null) {
                // Passes the listener a flag telling whether the failed placement equals one
                // particular AdPlacement constant.
                bannerLoadedListener.onBannerRetry(bannerType == AdPlacement.FACEBOOK_BANNER);
            }
        }
    };

    public BannerContainer(Context context) {
        super(context);
        initCard();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending retry so the listener is not called after the view has left the window.
        handler.removeCallbacks(retryLoad);
        if (bannerType != null) {
            BannerManager.getInstance().showBanner(bannerType);
        }
    }

    public void setOnBannerLoadedListener(BannerOverlay.BannerLoadedListener listener) {
        this.bannerLoadedListener = listener;
    }

    private void initCard() {
        setCardBackgroundColor(Color.TRANSPARENT);
        setCardElevation(0);
        setRadius(0);
        setPadding(0, 0, 0, 0);
        // The pixel size of one dp, used to scale every size and margin in this class.
        density = ViewUtils.dpToPx(1);
    }


    // A loaded banner is considered stale after 10 minutes
    private boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        // 1000 * 60 * 10 is 600000 ms; when lastLoadTime is 0 the difference is the whole current
        // epoch time, so this reports expired.
        if (currentTime - lastLoadTime < 1000L * 60 * 10) {
            return false;
        }

        return true;
    }

    private ImageView createBannerView() {
        final ImageView view = new ImageView(getContext());
        // 320 by 50 dp, converted to pixels through density.
        final LayoutParams lp = new LayoutParams((int) (320 * density), (int) (50 * density));
        if (emphasized){
            final int padding = (int) (density * 4);
            lp.setMargins(padding, padding, padding, padding);
        } else {
            lp.setMargins(0,0,0,0);
        }
        view.setLayoutParams(lp);
        view.setImageResource(R.drawable.banner_panda_browser);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://click.example/click.php?key=TRACKING_KEY&appname=%7Bappname1234%7D&window=%7Bwindow%7D&creative=%7Bcreative%7D&group=%7Bgroup%7D&day=%7Bday%7D"));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(i);
        });

        return view;
    }

    private synchronized void showBanner(){
        if (getChildCount() == 0) {
            addView(createBannerView());
            Timber.d("showBanner(subview)");
        }

        // Requiring exactly one child stops an ad that is already shown from being added twice.
        // CardView is a FrameLayout, so the ad is drawn above the placeholder.
        if (getChildCount() == 1 && savedBanner.get() != null) {
            final View view = savedBanner.get();
            if (emphasized){
                final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (50 * density));
                final int padding = (int) (density * 4);
                lp.setMargins(padding, padding, padding, padding);
                view.setLayoutParams(lp);
            }
            // A view can have only one parent, and addView throws IllegalStateException if it is
            // still attached elsewhere.
            if (view.getParent() != null){
                ((ViewGroup)view.getParent()).removeView(view);
            }
            addView(view);

            if (bannerLoadedListener != null) {
                bannerLoadedListener.onBannerShown();
            }
            Timber.d("showBanner(really banner)");
            // Zeroing lastLoadTime on an ad click makes isExpired and needsReload true, so the
            // next load requests a new ad.
            BannerManager.getInstance().setClickListener(bannerType, view1 -> lastLoadTime = 0L);
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void hide(){
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
        // Clearing the children means the next showBanner starts again from the placeholder.
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public boolean needsReload(){
        // True when nothing is shown, the card is hidden, no ad view has arrived or it has been
        // collected, or the ten minutes are up.
        return getChildCount() == 0
                || getVisibility() == GONE
                || savedBanner.get() == null
                || isExpired();
    }

    public void load(final AdPlacement placement, final String adUnitId) {
        load(placement, adUnitId, null);
    }

    public void load(final AdPlacement placement, final String adUnitId , final BannerAdListener listener) {
        if (isExpired()) {
            // The reference is cleared so onAdViewReady accepts the new ad. The time is stamped
            // before the request is sent, so further load calls within ten minutes reuse the views
            // instead of sending duplicate requests.
            savedBanner = new WeakReference<>(null);
            lastLoadTime = System.currentTimeMillis();
            bannerType = placement;
            AdRequestConfig.Builder builder = new AdRequestConfig.Builder();
            builder.setAdType(placement);
            builder.setAdUnitId(adUnitId);
            builder.setTestMode(false);
            BannerManager.getInstance().getBanner(builder.build(), new BannerAdListener() {

                @Override
                public void onAdViewReady(View adView) {
                    Timber.d("onBannerViewAvailable() %s savedBanner null: " + (savedBanner.get() == null)  + " expired: " + isExpired(), placement.getKey());
                    // Only the first ad view after a reset is kept; later ones still reach the
                    // caller's listener.
                    if (savedBanner.get() == null) {
                        savedBanner = new WeakReference<>(adView);
                        // Shown at once while the card is GONE or shows nothing yet. Otherwise the
                        // new ad appears on the next showBanner call.
                        if (getVisibility() == View.GONE || getChildCount() == 0) {
                            // Clearing first means showBanner adds the placeholder and then the
                            // new ad on top of it.
                            removeAllViews();
                            showBanner();
                        }
                    }
                    if (listener != null) {
                        listener.onAdViewReady(adView);
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailed(AdException e) {
                    // Marks the request as expired so the next load tries again instead of waiting
                    // ten minutes.
                    lastLoadTime = 0;
                    if (listener != null) {
                        listener.onAdFailed(e);
                    }
                    Timber.d("onBannerLoadFailed() %s  e: %s", placement.getKey(), e.getMessage());
                    // Each failure posts its own retry 8 s later; the listener decides what the
                    // retry does.
                    handler.postDelayed(retryLoad, 8000L);
                }

            });
        } else {
            showBanner();
        }
    }

    public BannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCard();
    }

    public BannerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCard();
    }

    /**
     * Turns the card into a white raised frame with 4 dp padding; views already added keep their
     * old margins.
     */
    public void highlight() {
        emphasized = true;
        setCardBackgroundColor(Color.WHITE);
        setCardElevation(4);
        final int padding = (int) (density * 4);
        setPadding(padding, padding, padding, padding);
    }
}
