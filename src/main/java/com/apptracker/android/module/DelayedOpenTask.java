/*
 * Runnable that, unless its module has been closed by the time it runs, shows the module and then
 * opens the stored URL through CampaignLoader.openUrl. It logs the closed flag in every case.
 */
package com.apptracker.android.module;

import app.core.AppLog;
import app.core.CrashReporter;

class DelayedOpenTask implements Runnable {

    final BaseAdModule target;
    final String url;

    DelayedOpenTask(BaseAdModule module, String dest) {
        this.target = module;
        this.url = dest;
    }

    @Override
    public void run() {
        AppLog.infoWithTag("", CrashReporter.decode("") + target.closed);
        if (!target.closed) {
            target.show();
            CampaignLoader.openUrl(target.activity, this.url);
        }
    }
}
