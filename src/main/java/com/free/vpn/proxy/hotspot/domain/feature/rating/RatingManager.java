/*
 * Asks a listener to show a rating prompt on every second connection until the app is marked
 * rated, counting connections in the stored version value. The single instance must receive init
 * before a Connected state arrives, because the count is read from and written to AppData.
 */
package com.free.vpn.proxy.hotspot.domain.feature.rating;

import android.content.Context;

import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;

public class RatingManager {


    private static volatile RatingManager instance;

    public static RatingManager getInstance() {
        if (instance == null) {
            synchronized (RatingManager.class) {
                if (instance == null) {
                    instance = new RatingManager();
                }
            }
        }
        return instance;
    }

    private IAppData appData;
    private RatingDialogListener listener;

    public void init(Context context) {
        appData = AppData.getInstance(context);
    }

    public void setListener(RatingDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only Connected counts. Example: a stored value of 3 becomes 4, which is even, so an unrated
     * app triggers onRatingNeeded; 4 becomes 5 and nothing fires. The new value is saved either
     * way.
     */
    public void onStateChanged(PandaState.State state) {
        if (state != PandaState.State.Connected) {
            return;
        }
        int version = appData.getVersion();
        boolean isRated = appData.isRated();
        version += 1;
        if (version % 2 == 0 && !isRated) {
            if (listener != null) {
                listener.onRatingNeeded();
            }
        }
        appData.setVersion(version);
    }

    public interface RatingDialogListener {
        void onRatingNeeded();
    }
}
