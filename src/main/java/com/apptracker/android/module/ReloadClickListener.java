package com.apptracker.android.module;

import android.view.View;
import android.webkit.WebView;

class ReloadClickListener implements View.OnClickListener {

    final BaseAdModule target;
    final WebView view;

    ReloadClickListener(BaseAdModule module, WebView view) {
        this.target = module;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        target.onCloseRequested(this.view, true);
    }
}
