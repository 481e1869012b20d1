/*
 * Holds the mascot view's paints and geometry. A PandaState supplies the state, drawable and
 * colors, while the view size and pulse scale set three rects. setSize and setScale both store
 * their value and rebuild the paints' colors and all three rects through updateRects. isInside
 * tests points against the circle inscribed in boundsRect.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components.stateview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.free.vpn.proxy.hotspot.utils.ViewUtils;

public class StateRenderer {
    private PandaState pandaState;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float scale = 1f;
    private Paint paintPrimary;
    private Paint paintSecondary;
    private Paint paintTertiary;

    private Rect innerRect;
    private Rect outerRect;
    private Rect boundsRect;

    StateRenderer() {
        pandaState = new PandaState(false);
        initPaints();
    }

    private void initPaints() {
        paintPrimary = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSecondary = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTertiary = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void updateRects() {
        // Paint colors are refreshed only here, that is on size or scale changes, and not when
        // setState or setPremium runs.
        paintPrimary.setColor(pandaState.getPrimaryColor());
        paintSecondary.setColor(pandaState.getSecondaryColor());
        paintTertiary.setColor(pandaState.getTertiaryColor());
        // New Rects are made on each call. When the size is not positive they stay empty, with all
        // coordinates 0.
        innerRect = new Rect();
        outerRect = new Rect();
        boundsRect = new Rect();
        if ((viewWidth > 0) && (viewHeight > 0)) {
            // Paddings shrink with the pulse: at scale 0.3, the 15 dp and 22 dp insets become 4.5
            // dp and 6.6 dp. outerPadding feeds outerRect and innerPadding feeds innerRect, so
            // innerRect is the smaller one.
            final float outerPadding = ViewUtils.dpToPx(15f) * scale;
            final float innerPadding = ViewUtils.dpToPx(22f) * scale;
            boundsRect.set(0, 0, viewWidth, viewHeight);
            // With a 200×200 px view and a 30 px outerPadding, outerRect is (30, 30, 170, 170).
            outerRect.set((int) outerPadding, (int) outerPadding, (int) (viewWidth - outerPadding), (int) (viewHeight - outerPadding));
            innerRect.set((int) innerPadding, (int) innerPadding, (int) (viewWidth - innerPadding), (int) (viewHeight - innerPadding));
        }
    }

    void draw(Canvas c) {
    }

    int getDrawableRes() {
        return pandaState.getDrawableRes();
    }

    public PandaState.State getState() {
        return pandaState.getState();
    }

    void setScale(float scale) {
        this.scale = scale;
        updateRects();
    }

    void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        updateRects();
    }

    public void setPremium(boolean premium) {
        // Premium changes are passed through to PandaState, which rebuilds its drawable and colors
        // at once.
        if (pandaState != null) {
            pandaState.setPremium(premium);
        }
    }

    public void setState(PandaState.State state) {
        pandaState.setState(state);
    }

    public boolean isInside(float x, float y) {
        // This compares squared distances, so no square root is needed. In a 200×200 view, (180,
        // 100) gives 6400 ≤ 10000 and is inside, while (190, 190) gives 16200 and is outside. The
        // radius comes from the width alone.
        return (Math.pow(x - boundsRect.centerX(), 2) + Math.pow(y - boundsRect.centerY(), 2))
                <= Math.pow(boundsRect.width() / 2f, 2);
    }
}
