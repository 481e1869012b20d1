/*
 * Keeps one process-wide, synchronized registry of loaded ad models. Loaders fill it through
 * putAdModel, and subclasses read it through getAdModel.
 */
package rm.com.android.sdk.interstitial.base;

import java.util.HashMap;
import java.util.Map;

import rm.com.android.sdk.AdType;

/**
 * Base of the ad presenters. Loaded ad models are kept here by type and ad id until a
 * presenter for that ad picks its model up.
 */
public abstract class BaseAdPresenter {
    private static final Map<String, Object> adModels = new HashMap<>();

    public static synchronized void putAdModel(AdType adType, String adId, Object adModel) {
        // The key joins type and id with a slash, so type T with id 42 gives "T/42". Putting the
        // same pair again replaces the earlier model.
        adModels.put(adType + "/" + adId, adModel);
    }

    /**
     * Null when no model of that type and id has been loaded.
     */
    protected static synchronized Object getAdModel(AdType adType, String adId) {
        return adModels.get(adType + "/" + adId);
    }

    /**
     * The ad is dismissed from outside the ad's own controls.
     */
    public abstract void onDismissed();
}
