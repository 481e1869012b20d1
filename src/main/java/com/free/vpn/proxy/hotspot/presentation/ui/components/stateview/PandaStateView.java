/*
 * An image view that shows the mascot for the current connection state and hands sizing and
 * hit-testing to a StateRenderer. setState updates the renderer, swaps the image and then adjusts
 * the animation. Connecting and LoadConfig start an endless pulse that drives the renderer's
 * scale. Sleep schedules a return to Disabled after 1.7 s, unless another setState call cancels it
 * first. Touches outside the circle inscribed in the view are ignored, and clicks reach the
 * caller's listener at most once per 1.5 s.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components.stateview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class PandaStateView extends AppCompatImageView {
    private View.OnClickListener clickListener;
    private ValueAnimator animator;
    private StateRenderer renderer;

    private long lastClickTime = 0;
    /**
     * This checks the state again when it runs, so it only resets the view if it is still Sleep at
     * that moment.
     */
    private Runnable sleepRunnable = new Runnable() {
        @Override
        public void run() {
            if (renderer.getState() == PandaState.State.Sleep) {
                setState(PandaState.State.Disabled);
            }
        }
    };

    public PandaStateView(Context context) {
        super(context);
        init();
    }

    public PandaStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PandaStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The renderer draws first, so anything it paints sits beneath the image drawable.
        renderer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are skipped, so the renderer keeps its last usable rects.
        if (w > 0 && h > 0) {
            renderer.setSize(w, h);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the circle returns false without calling super, so it gets no press
        // state and no click. In a 200×200 view, a touch at (10, 10) is about 127 px from the
        // center, beyond the 100 px radius, so it is rejected.
        return renderer.isInside(event.getX(), event.getY()) && super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // The listener is stored, not registered. The wrapper registered in init forwards to it.
        this.clickListener = clickListener;
    }

    public void setPremium(boolean premium) {
        renderer.setPremium(premium);
        setImageResource(renderer.getDrawableRes());
        postInvalidate();
    }

    private void init() {
        renderer = new StateRenderer();
        setImageResource(renderer.getDrawableRes());
        super.setOnClickListener(v -> {
            // The throttle only updates on accepted clicks. With clicks at t, t+1000 and t+1600
            // ms, the second is dropped (1000 ≤ 1500) and the third passes. lastClickTime starts
            // at 0, so the first click always passes.
            if (clickListener != null && (System.currentTimeMillis() - lastClickTime) > 1500L) {
                lastClickTime = System.currentTimeMillis();
                clickListener.onClick(v);
            }
        });
    }

    private void updateAnimation(PandaState.State state) {
        if (state == PandaState.State.Connecting || state == PandaState.State.LoadConfig) {
            startPulseAnimation();
        } else {
            stopPulseAnimation();
            if (state == PandaState.State.Sleep) {
                postDelayed(sleepRunnable, 1700);
            }
        }
    }

    public PandaState.State getState() {
        return renderer.getState();
    }

    public void setState(PandaState.State pandaState) {
        // Any pending sleep reset is cancelled first, so it cannot undo the state being set now.
        removeCallbacks(sleepRunnable);
        renderer.setState(pandaState);
        setImageResource(renderer.getDrawableRes());
        postInvalidate();
        updateAnimation(pandaState);
    }

    private void startPulseAnimation() {
        // A running pulse is kept as it is, so repeated Connecting or LoadConfig calls do not
        // restart it.
        if (animator == null || !animator.isRunning()) {
            // Scale runs from 1 down to 0.3 in 720 ms and then back, forever, so one full cycle
            // takes 1.44 s.
            animator = ValueAnimator.ofFloat(1f, .3f);
            animator.setDuration(720);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(animation -> {
                renderer.setScale((Float) animation.getAnimatedValue());
                postInvalidate();
            });
            animator.start();
        }
    }

    private void stopPulseAnimation() {
        if (animator != null) {
            // After cancelling, scale is reset to 1 so the renderer's paddings return to full
            // size.
            animator.cancel();
            renderer.setScale(1f);
            postInvalidate();
        }
    }
}
