/*
 * A ViewPager whose swipe gestures can be switched off with setSwipeable, and whose animated page
 * changes run for a fixed 350 ms. The constructors use reflection to replace ViewPager's private
 * scroller with FixedDurationScroller; if that fails, the exception is printed and the default
 * scroller stays.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {
    private boolean swipeable = true;

    public NonSwipeableViewPager(Context context) {
        super(context);
        initScroller();
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        // switch duration hack
        try {
            // Looks up the support ViewPager's private field by its name; a NoSuchFieldException
            // lands in the catch below.
            final Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(this, new FixedDurationScroller(getContext()));
        }
        catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When swiping is off, both intercept and touch return false, so the pager neither takes
        // over nor consumes gestures while its children still receive touches.
        if (this.swipeable) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeable) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setSwipeable(boolean swipeable) { this.swipeable = swipeable; }

    public class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignores the requested duration, so every animated scroll takes 350 ms with
            // deceleration.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

}
