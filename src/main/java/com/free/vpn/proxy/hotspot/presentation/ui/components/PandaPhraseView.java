/*
 * Shows a short caption that fades in and out according to the VPN state passed to applyState.
 * showPhrase cancels any running fade, then fadeIn animates alpha to 1. For auto-hiding phrases it
 * posts hideRunnable three seconds after the fade-in ends, and fadeOut removes that pending hide
 * before animating alpha to 0. For Disabled and Sleep, refresh shows the normal phrase only while
 * AppData's connect-pending flag is unset and then sets it, so later refreshes hide the caption
 * instead.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import android.support.v4.content.res.ResourcesCompat;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;
import com.free.vpn.proxy.hotspot.utils.ViewUtils;

import java.util.Random;

public class PandaPhraseView extends AppCompatTextView {
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    /**
     * A single shared instance, so removeCallbacks can cancel exactly the hide that was posted.
     */
    private Runnable hideRunnable = this::cancelAndHide;

    private int phrases[] = new int[]{
            R.string.panda_phrase_connecting_1,
            R.string.panda_phrase_connecting_2
    };

    private void cancelAndHide(){
        if (showAnimator != null && showAnimator.isRunning()) {
            // Cancelling runs the animator's end callback, which may post a hide; fadeOut removes
            // it straight afterwards.
            showAnimator.cancel();
        }
        fadeOut();
    }

    private void scheduleHide() {
        postDelayed(hideRunnable, 3000L);
    }

    private void initView(){
        setAlpha(0f);
        setTextColor(0xff8a8989);
        setPadding(0,0,0, (int)ViewUtils.dpToPx(8));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        setIncludeFontPadding(true);
        setBackgroundColor(0x00000f0f);
        setBackgroundResource(R.drawable.chat_table);
    }

    private void fadeOut() {
        removeCallbacks(hideRunnable);
        // Already invisible, so there is no animation; the pending hide has already been removed
        // above.
        if (getAlpha() == 0) {
            return;
        }
        // The fade starts from the current alpha, so a fade-in cut short fades out from where it
        // stopped.
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f);
        hideAnimator.setDuration(300);
        hideAnimator.start();
    }

    private void showPhrase(final boolean autoHide) {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // A fade-in still running would schedule its own hide when it ends; fadeIn drops that.
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        fadeIn(autoHide);
    }

    // Fades the phrase in; when autoHide is requested it disappears again after a delay
    private void fadeIn(final boolean autoHide) {
        removeCallbacks(hideRunnable);
        // When the phrase is already fully shown, there is no animation; autoHide simply restarts
        // the three-second countdown.
        if (getAlpha() == 1) {
            if (autoHide) {
                scheduleHide();
            }
            return;
        }

        showAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f);
        showAnimator.setDuration(300);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (autoHide) {
                    scheduleHide();
                }
            }
        });

        showAnimator.start();
    }


    public PandaPhraseView(Context context) {
        super(context);
        initView();
    }

    private void refresh(){
        // Once the flag is set, Disabled and Sleep hide the caption; otherwise the normal phrase
        // is shown once and the flag is set.
        if (AppData.getInstance(getContext()).isConnectPending()) {
            cancelAndHide();
        } else {
            setText(R.string.panda_phrase_normal);
            showPhrase(true);
            AppData.getInstance(getContext()).markConnectPending();
        }
    }

    public PandaPhraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PandaPhraseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void applyState(PandaState.State state) {
        switch (state){
            case LoadConfig:
                setText(R.string.panda_phrase_load_config);
                // Shown without autoHide, so the phrase stays until another state replaces or
                // hides it.
                showPhrase(false);
                return;
            case LoadConfigError:
                cancelAndHide();
                return;
            case Profile:
                setText(R.string.panda_phrase_profile);
                showPhrase(false);
                return;
            case Disabled:
                refresh();
                return;
            case Sleep:
                refresh();
                return;
            case Connecting:
                // nextInt(100) gives 0 to 99, and % 2 turns that into index 0 or 1; for example 37
                // selects the second phrase.
                setText(phrases[new Random().nextInt(100)%2]);
                showPhrase(true);
                return;
            case Connected:
                setText(R.string.panda_phrase_connected);
                showPhrase(true);
                return;
        }
    }
}
