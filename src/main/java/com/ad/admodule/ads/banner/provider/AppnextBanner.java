/*
 * Wraps an Appnext BannerView as a BannerAd. loadAd initializes Appnext, builds a banner-sized
 * view for the stored placement id, attaches an AppnextListener and requests an ad. The listener
 * later reads the package-visible bannerView and clickListener fields back from this object.
 */
package com.ad.admodule.ads.banner.provider;

import android.content.Context;
import android.view.View.OnClickListener;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;

import com.ad.admodule.ads.banner.BannerAd;
import com.ad.admodule.ads.banner.BannerAdListener;

public class AppnextBanner implements BannerAd<BannerView> {

    private Context context;
    BannerView bannerView;
    OnClickListener clickListener;
    private String placementId;

    public AppnextBanner(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public void loadAd(BannerAdListener<BannerView> bannerListener) {
        // Appnext.init runs on each loadAd call, before the view is created.
        Appnext.init(context);
        bannerView = new BannerView(context);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerSize(BannerSize.BANNER);
        AppnextListener listener = new AppnextListener(this, bannerListener);
        // Registered before the request is sent, so the callbacks for this request reach the
        // listener.
        bannerView.setBannerListener(listener);
        bannerView.loadAd(new BannerAdRequest());
    }

    @Override
    public BannerView getItem() {
        return bannerView;
    }

    @Override
    public void destroy() {
        // bannerView exists only after loadAd, so calling destroy earlier throws
        // NullPointerException.
        bannerView.destroy();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored for AppnextListener, which reads it when a click arrives.
        this.clickListener = listener;
    }
}
