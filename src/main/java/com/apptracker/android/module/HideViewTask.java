/*
 * Posted to the UI thread by closeWebView. It destroys the shared web view through destroyView and
 * does nothing once that field is null.
 */
package com.apptracker.android.module;

class HideViewTask implements Runnable {

    final AppWebModule owner;

    HideViewTask(AppWebModule module) {
        this.owner = module;
    }

    @Override
    public void run() {
        if (AppWebModule.webView != null) {
            owner.destroyView(AppWebModule.webView);
        }
    }
}
