/*
 * Set on the dimming overlay by AppWebModule.layoutViews. Setting any listener makes the overlay
 * clickable, so touches outside the web view stop at the overlay.
 */
package com.apptracker.android.module;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {

    final AppWebModule owner;

    OverlayClickListener(AppWebModule module) {
        this.owner = module;
    }

    @Override
    public void onClick(View view) {
        // consumes clicks on the overlay
    }
}
