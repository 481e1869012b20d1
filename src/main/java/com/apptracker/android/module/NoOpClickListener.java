/*
 * Click listener that holds a BaseAdModule but ignores clicks. Setting it still marks the view
 * clickable.
 */
package com.apptracker.android.module;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final BaseAdModule target;

    NoOpClickListener(BaseAdModule module) {
        this.target = module;
    }

    @Override
    public void onClick(View view) {
        // no-op
    }
}
