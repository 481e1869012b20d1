/*
 * Shows a queue of ad entries one at a time, each filled from the ad network its key names. The
 * list arrives as fragment arguments, is read in onCreate, and refreshAds pops its head once the
 * views exist. Offer entries are bound from their own data; the rest go to a per-network loader
 * whose listener gets this fragment and the entry. The shared view fields are filled by bindViews
 * after a network's layout is inflated, and the countdown timer reveals the close button about
 * seven seconds after a native ad is bound. When the queue runs dry the fragment reports and
 * finishes its activity.
 */
package com.ad.admodule.ui.inter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ad.admodule.ads.AdPlacement;
import com.ad.admodule.web.krapoviy.data.AdData;
import com.ad.admodule.web.krapoviy.data.AdvertisementDetails;
import com.appnext.ads.interstitial.Interstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.appnext.base.Appnext;
import com.facebook.ads.NativeAd;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import lib.admodule.R.id;
import lib.admodule.R.layout;
import lib.admodule.R.string;
import lib.admodule.utils.ui.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class AdSequenceFragment extends AdFragment {
    /**
     * Runs for 7 s and ticks every 1 s, counting its label down from 5; onFinish shows the close
     * button and hides the count. It is started by both native bind methods and cancelled in
     * onDestroyView.
     */
    private final CountDownTimer controlsHideTimer = new SkipCountdownTimer(7 * 1000, 1000, 5);

    private ViewGroup loadContainer;
    ViewGroup adContainer;
    private ProgressBar progressBar;
    private TextView titleText;
    private TextView descriptionText;
    private TextView installText;
    private ImageView iconImage;
    private ImageView bigImage;
    private TextView socialContextText;

    private com.google.android.gms.ads.formats.MediaView admobMediaView;
    private MediaView facebookMediaView;
    private FrameLayout adChoicesContainer;
    AppLovinInterstitialAdDialog applovinAdDialog;
    private Handler handler;
    AdLoader adLoader;
    /**
     * Filled from the "ads" argument in onCreate and used as a FIFO: refreshAds removes index 0
     * each time it advances.
     */
    private List<AdData> adQueue;
    private TextView countText;
    // load state of the big image (index 0) and the icon (index 1)
    private boolean[] imageLoaded = new boolean[2];
    private ImageView closeButton;

    /**
     * The list is copied into an ArrayList because Bundle.putParcelableArrayList only accepts that
     * type. Creating the fragment any other way leaves getArguments() null, and readAdsArgument
     * would fail.
     */
    public static AdSequenceFragment newInstance(final List<AdData> ads) {
        final Bundle args = new Bundle();
        args.putParcelableArrayList("ads", new ArrayList<>(ads));
        final AdSequenceFragment fragment = new AdSequenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once the root view exists, so this is the first refreshAds call that gets past its
     * isViewCreated guard.
     */
    @Override
    protected void initViews(View root) {
        progressBar = root.findViewById(id.progress_bar);
        adContainer = root.findViewById(id.ad_container);
        refreshAds();
    }

    /**
     * Each call consumes one entry. Without views it returns without touching the queue, so no
     * entry is lost before the layout exists.
     */
    @Override
    protected void refreshAds() {
        if (!isViewCreated()) {
            return;
        }

        // Filtering runs on every call, so entries added to the queue since the last call are also
        // screened before the head is taken.
        removeUnsupportedAds();
        // An empty queue ends the sequence: reportAds runs before finishActivity so the report is
        // made while the activity is still alive.
        if (adQueue.isEmpty()) {
            reportAds();
            finishActivity();
        } else {
            // The head is read and then removed, so a retry through refreshAds always moves on to
            // the next entry rather than repeating this one.
            AdData ad = adQueue.get(0);
            adQueue.remove(0);
            if (AdPlacement.fromKey(ad.key) == AdPlacement.OFFER) {
                showOffer(ad);
            } else {
                loadAd(ad);
            }
        }
    }

    /**
     * Drops every entry whose key contains "banner" or "rewarded" anywhere, e.g. "admob_banner".
     * Iterator.remove is used because removing from the list inside a for-each loop would throw
     * ConcurrentModificationException.
     */
    private void removeUnsupportedAds() {
        for (Iterator<AdData> iterator = adQueue.iterator(); iterator.hasNext(); ) {
            AdData adTuple = iterator.next();
            if (adTuple.key.contains("banner") || adTuple.key.contains("rewarded")) {
                iterator.remove();
            }
        }
    }

    /**
     * An offer carries nested entries in ad.ads; they are handed to addAvailableAds before the
     * offer itself goes to processAd.
     */
    private void showOffer(final AdData ad) {
        addAvailableAds(ad.ads);
        processAd(ad);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout.fragment_native_ad, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        readAdsArgument();
    }

    private void readAdsArgument() {
        // The same list object is both the working queue and what addAvailableAds receives.
        adQueue = getArguments().getParcelableArrayList("ads");
        addAvailableAds(adQueue);
    }

    /**
     * Initialises the Appnext and AppLovin SDKs here; their loaders also initialise again just
     * before use.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Appnext.init(getActivity());
        AppLovinSdk.initializeSdk(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after a network's layout has been added to adContainer, since every lookup searches
     * that container. The same id, media_ad, is assigned to an AdMob or a Facebook MediaView
     * depending on the placement, so the inflated layout must hold the matching class.
     */
    final void bindViews(AdData ads) {
        if (AdPlacement.fromKey(ads.key) == AdPlacement.ADMOB_NATIVE) {
            admobMediaView = adContainer.findViewById(id.media_ad);
        } else {
            facebookMediaView = adContainer.findViewById(id.media_ad);
        }
        bigImage = adContainer.findViewById(id.img_big_pic);
        adChoicesContainer = adContainer.findViewById(id.container_ad_choices);
        iconImage = adContainer.findViewById(id.img_icon);
        loadContainer = adContainer.findViewById(id.container_load_ad);
        titleText = adContainer.findViewById(id.txt_title);
        socialContextText = adContainer.findViewById(id.txt_social_context);
        descriptionText = adContainer.findViewById(id.txt_description_ad_activity);
        installText = adContainer.findViewById(id.txt_install);
        closeButton = adContainer.findViewById(id.close_shape);
        countText = adContainer.findViewById(id.count_value);

        // The close button gets a fresh listener on each bind, replacing the one from the previous
        // ad.
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Keys that map to no handled placement fall to the default branch, which skips straight to
     * the next queued entry.
     */
    private void loadAd(AdData data) {
        Timber.d("Loading ad: %s", data.key);
        switch (AdPlacement.fromKey(data.key)) {
            case FACEBOOK_NATIVE:
                loadFacebookNative(data);
                break;
            case ADMOB_NATIVE:
                loadAdmobNative(data);
                break;
            case ADMOB_INTERSTITIAL:
                loadAdmobInterstitial(data);
                break;
            case APPNEXT_INTERSTITIAL:
                loadAppnextInterstitial(data);
                break;
            case LEADBOLT_DIRECT:
                loadLeadBoltDirect(data);
                break;
            case LEADBOT_INAPP:
                loadLeadBoltInApp(data);
                break;
            case APPLOVIN_INTERSTITIAL:
                loadAppLovinInterstitial(data);
                break;
            case STARTAPP_INTERSTITIAL:
                loadStartAppInterstitial(data);
                break;
            case CHARTBOOST_INTERSTITIAL: {
                // the ad unit holds "<appId>_<appSignature>"
                String[] split = data.value.split("_");
                // split("_") keeps only the first two parts, so the value needs at least one
                // underscore. For example, "123_abc" gives appId "123" and signature "abc", and
                // "1_2_3" gives "1" and "2".
                String appId = split[0];
                String appSignature = split[1];
                com.chartboost.sdk.Chartboost.startWithAppId(getActivity(),
                        appId,
                        appSignature);
                // The Chartboost lifecycle callbacks are called by hand, in create, start, resume
                // order, before the interstitial is cached.
                com.chartboost.sdk.Chartboost.onCreate(getActivity());
                com.chartboost.sdk.Chartboost.onStart(getActivity());
                com.chartboost.sdk.Chartboost.onResume(getActivity());
                com.chartboost.sdk.Chartboost.setLoggingLevel(com.chartboost.sdk.Libraries.CBLogging.Level.NONE);
                com.chartboost.sdk.Chartboost.cacheInterstitial("Default");

                ChartboostListener listener = new ChartboostListener(this, data);
                com.chartboost.sdk.Chartboost.setDelegate(listener);

                // The Chartboost branch is the only one here that also posts a delayed task,
                // passing 15 as its offset.
                scheduleDelayedAction(data, 15);
            }
            break;
            case ADCOLONY_INTERSTITIAL:
                loadAdColonyInterstitial(data);
                break;
            default:
                refreshAds();
                break;
        }
    }

    /**
     * The AdColony app id comes from a string resource, while data.value serves as the zone both
     * to configure and to request.
     */
    private void loadAdColonyInterstitial(AdData data) {
        com.adcolony.sdk.AdColony.configure(getActivity(),
                getString(string.key_adcolony),
                data.value);
        AdColonyListener listener = new AdColonyListener(this, data);
        com.adcolony.sdk.AdColony.requestInterstitial(data.value, listener);
    }

    private void loadAppnextInterstitial(AdData data) {
        Appnext.init(getActivity());

        Interstitial appnextInterstitial = new Interstitial(getActivity(), data.value);
        appnextInterstitial.setOnAdClosedCallback(new AppnextCloseListener(this));
        appnextInterstitial.setOnAdErrorCallback(new AppnextErrorListener(this, data));
        appnextInterstitial.setOnAdLoadedCallback(new AppnextLoadListener(this, appnextInterstitial, data));

        // The spinner replaces the container before loadAd. The Appnext callbacks registered above
        // hold the instance and the entry for load, error and close.
        setLoadingState(true);
        appnextInterstitial.loadAd();
    }

    private void loadAppLovinInterstitial(AdData data) {
        AppLovinSdk.initializeSdk(getActivity());
        AppLovinSdk sdk = AppLovinSdk.getInstance(getActivity());
        sdk.getSettings().setVerboseLogging(false);
        // The dialog is kept in a package-visible field so it outlives this method; the ad itself
        // comes back through AdLoadListener.
        applovinAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getActivity()), getActivity());
        sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AdLoadListener(this, data));
    }

    private void loadAdmobInterstitial(AdData data) {
        InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(data.value);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener receives the interstitial instance along with the entry, since only the
        // local variable refers to it.
        mInterstitialAd.setAdListener(new AdMobInterstitialListener(this, data, mInterstitialAd));

        setLoadingState(true);
        mInterstitialAd.loadAd(adRequest);
    }

    private void loadFacebookNative(AdData data) {
        String appId = String.valueOf(data.value);
        NativeAd fbNativeAd = new NativeAd(getActivity(), appId);

        fbNativeAd.setAdListener(new FacebookNativeListener(this, data));

        setLoadingState(true);
        fbNativeAd.loadAd();
    }

    private void loadStartAppInterstitial(AdData data) {
        StartAppSDK.init(getActivity(), data.value, false);
        // Splash and automatic interstitials are disabled right after init, so only the ad loaded
        // below is shown.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        StartAppAd startAppAd = new StartAppAd(getActivity());
        startAppAd.loadAd(new StartAppEventListener(this, startAppAd, data));
    }

    /**
     * LeadBolt direct and in-app entries share trackOffer and differ only in the module type
     * string, "reward" or "inapp".
     */
    private void loadLeadBoltDirect(AdData data) {
        trackOffer("reward", data);
    }

    private void loadLeadBoltInApp(AdData data) {
        trackOffer("inapp", data);
    }

    /**
     * Relies on bindViews having already filled the view fields. It returns early if the view is
     * gone, since the load callback can arrive after the view is destroyed.
     */
    void bindFacebookNative(NativeAd ad) {
        if (!isViewCreated()) {
            return;
        }
        controlsHideTimer.start();

        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(getActivity(), ad);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);
        // The AdChoices view is attached but its container is set to GONE.
        adChoicesContainer.setVisibility(View.GONE);

        NativeAd.Image adIcon = ad.getAdIcon();
        if (adIcon != null) {
            RequestBuilder<Drawable> load = Glide.with(this).load(adIcon.getUrl());

            // The rounding radius is 8 dp, converted to pixels for the current display.
            load.apply(RequestOptions.bitmapTransform(new RoundedCorners((int) DisplayUtils.dpToPx(8, getActivity()))));

            load.into(iconImage);
        }
        facebookMediaView.setNativeAd(ad);

        setTextOrHide(titleText, ad.getAdTitle());
        setTextOrHide(installText, ad.getAdCallToAction());
        setTextOrHide(descriptionText, ad.getAdBody());
        setTextOrHide(socialContextText, ad.getAdSocialContext());

        // Registers getView() with the Facebook SDK together with the listed child views, which
        // the SDK then handles as the ad's interactive views.
        ad.registerViewForInteraction(getView(), Arrays.asList(facebookMediaView, bigImage, iconImage, titleText, socialContextText, descriptionText, loadContainer));
    }

    private void loadAdmobNative(AdData ads) {
        // A one-element array, so the install and content listeners share a single mutable flag
        // that each can change.
        final boolean[] firstAdLoaded = new boolean[1];
        // With URL-only image assets, the SDK returns image URIs, and bindAdmobNativeContent loads
        // them through Glide.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).build();
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), ads.value);
        adLoader = builder.forAppInstallAd(new AdMobInstallListener(this, firstAdLoaded, ads))
                .forContentAd(new AdMobContentListener(this, firstAdLoaded, ads))
                .withAdListener(new AdMobListener(this, ads))
                .withNativeAdOptions(adOptions).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        setLoadingState(true);
        // Asks AdMob for up to five native ads in one request.
        adLoader.loadAds(adRequest, 5);
    }

    /**
     * Stays in the loading state until both images have finished loading or failing;
     * ImageLoadListener clears it.
     */
    private void bindOffer(AdvertisementDetails advertisementDetails) {
        setLoadingState(true);

        titleText.setText(advertisementDetails.title);
        descriptionText.setText(advertisementDetails.description);
        adContainer.setOnClickListener(new DetailsClickListener(this, advertisementDetails));

        // Index 0 marks the big image and index 1 the icon, matching the slots of imageLoaded.
        Glide.with(this).load(advertisementDetails.imageUrl).into(new ImageLoadListener(bigImage, 0));
        Glide.with(this).load(advertisementDetails.iconUrl).into(new ImageLoadListener(iconImage, 1));
    }

    /**
     * The order matters. The content layout is added to the container before bindViews, so the
     * lookups find the new views. Each view is filled and then registered with the
     * NativeContentAdView so the SDK knows which view holds which asset.
     */
    void bindAdmobNativeContent(AdData data, NativeContentAd ad) {
        adContainer.removeAllViews();
        NativeContentAdView adView = new NativeContentAdView(getActivity());
        adView.setNativeAd(ad);
        View root = LayoutInflater.from(getActivity()).inflate(layout.native_ad_content_admob, null);
        adView.addView(root);
        adContainer.addView(adView);

        bindViews(data);
        adView.setMediaView(admobMediaView);

        setTextOrHide(titleText, ad.getHeadline());
        adView.setHeadlineView(titleText);

        setTextOrHide(descriptionText, ad.getBody());
        adView.setBodyView(descriptionText);

        setTextOrHide(installText, ad.getCallToAction());
        adView.setCallToActionView(installText);

        controlsHideTimer.start();

        // Only the first image is used; an ad with no images leaves bigImage unloaded and
        // unregistered.
        if (!ad.getImages().isEmpty()) {
            Glide.with(this).load(ad.getImages().get(0).getUri()).into(bigImage);
            adView.setImageView(bigImage);
        }

        // An ad without a logo leaves iconImage as it was.
        if (ad.getLogo() != null) {
            Glide.with(this).load(ad.getLogo().getUri()).into(iconImage);
        }
        // The logo view is registered even when the ad has no logo.
        adView.setLogoView(iconImage);
    }

    /**
     * data.value is passed as the AppTracker session key, and the listener is set before
     * loadModule so the module's state changes reach it.
     */
    private void trackOffer(String type, AdData data) {
        com.apptracker.android.track.AppTracker.startSession(getActivity(), data.value, com.apptracker.android.track.AppTracker.ENABLE_AUTO_CACHE);
        com.apptracker.android.track.AppTracker.setModuleListener(new AdStateListener(this, data));
        com.apptracker.android.track.AppTracker.loadModule(getActivity(), type);
        setLoadingState(true);
    }

    void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed app handles the URI; checking it avoids
        // the ActivityNotFoundException that startActivity would throw.
        if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(browserIntent);
        }
    }

    void scheduleDelayedAction(AdData data, int offset) {
        // The task runs on the main-thread handler after a fixed 1000 ms; the offset is passed
        // into the task unchanged.
        handler.postDelayed(new ShowNextAdTask(this, offset, data), 1000);
    }

    /**
     * true shows the spinner and hides the ad container. INVISIBLE, unlike GONE, keeps the
     * container's layout space, so the ad does not reflow when it appears.
     */
    void setLoadingState(boolean state) {
        if (!isViewCreated()) {
            return;
        }
        adContainer.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns true for an empty array; one false slot is enough to return false.
     */
    private boolean areAllLoaded(boolean[] array) {
        for (boolean state : array) {
            if (!state) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further onTick and onFinish calls from reaching views that no longer
        // belong to a live layout.
        controlsHideTimer.cancel();
    }

    private class SkipCountdownTimer extends CountDownTimer {
        /**
         * The number shown on the next tick; it is set only in the constructor.
         */
        int remainingSeconds;

        public SkipCountdownTimer(long millisInFuture, long countDownInterval, int remainingSeconds) {
            super(millisInFuture, countDownInterval);
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void onFinish() {
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }

            if (countText != null) {
                countText.setVisibility(View.GONE);
            }
        }

        /**
         * The label shows the current value and then decrements it, 5, 4, 3 and so on. Once the
         * value drops below zero, later ticks leave the label unchanged.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (remainingSeconds < 0) {
                return;
            }

            if (countText != null) {
                countText.setText("" + remainingSeconds--);
            }
        }
    }

    /**
     * Glide target that records completion for one slot of imageLoaded, whether the load succeeds
     * or fails, so a broken image URL cannot hold the spinner forever.
     */
    private class ImageLoadListener extends DrawableImageViewTarget {
        private int imageIndex;

        public ImageLoadListener(ImageView view, int index) {
            super(view);
            this.imageIndex = index;
        }

        @Override
        public void onLoadFailed(Drawable placeholder) {
            super.onLoadFailed(placeholder);
            progress();
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            super.onResourceReady(resource, transition);
            progress();
        }

        private void progress() {
            imageLoaded[imageIndex] = true;
            // The loading state clears only when every slot is set. For example, if the icon
            // finishes first, the array is [false, true] and the spinner stays until the big image
            // reports.
            setLoadingState(!areAllLoaded(imageLoaded));
        }
    }
}
