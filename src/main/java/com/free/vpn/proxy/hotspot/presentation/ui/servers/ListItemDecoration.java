/*
 * Adds bottom spacing below each item of a RecyclerView list. The two dp sizes are converted to
 * pixels once, at construction, so getItemOffsets only picks one of two precomputed values.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.servers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int firstItemSpacing;

    public ListItemDecoration(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        firstItemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, metrics);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A view that is being removed or is not yet bound reports NO_POSITION, so it gets no
        // offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // The first adapter item gets 34 dp below it and each later item 10 dp; on a density 2.0
        // screen that is 68 px versus 20 px.
        if (position == 0) {
            outRect.bottom = firstItemSpacing;
        } else {
            outRect.bottom = spacing;
        }
    }

}
