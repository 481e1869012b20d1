/*
 * Swaps an ImageView in a RelativeLayout for an ImageButton and then sets the module's imageShown
 * flag. As a Runnable it can be posted to a Handler or the UI thread, and every view and layout
 * parameter it uses is fixed when it is built.
 */
package com.apptracker.android.module;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class SwapButtonTask implements Runnable {

    final BaseAdModule target;
    final ImageView imageView;
    final RelativeLayout layout;
    final ImageButton button;
    final RelativeLayout.LayoutParams params;

    SwapButtonTask(BaseAdModule module, ImageView view, RelativeLayout layout, ImageButton button, RelativeLayout.LayoutParams params) {
        this.target = module;
        this.imageView = view;
        this.layout = layout;
        this.button = button;
        this.params = params;
    }

    @Override
    public void run() {
        // Clears any animation before removal, so it does not keep running on a detached view.
        imageView.clearAnimation();
        layout.removeView(imageView);
        // The button takes the supplied params, which decide where it appears in the layout.
        layout.addView(button, params);
        target.imageShown = true;
    }
}
