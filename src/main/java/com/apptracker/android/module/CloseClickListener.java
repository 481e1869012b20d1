/*
 * Click handler that asks its module to close the WebView it was built with, passing true, and
 * ignores which view was clicked.
 */
package com.apptracker.android.module;

import android.view.View;
import android.webkit.WebView;

class CloseClickListener implements View.OnClickListener {

    final BaseAdModule target;
    final WebView view;

    CloseClickListener(BaseAdModule module, WebView view) {
        this.target = module;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        target.onCloseRequested(this.view, true);
    }
}
