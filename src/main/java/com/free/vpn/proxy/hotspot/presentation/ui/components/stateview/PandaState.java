/*
 * Holds the mascot's connection state and premium flag, and derives a drawable resource and three
 * ARGB colors from them. Both setters store their value and then call updateDrawable, so the
 * derived fields always match the latest state and premium pair. Only Connected uses the green
 * palette; every other state uses the grey one. The premium flag picks the _vip variant of each
 * drawable.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components.stateview;

import com.free.vpn.proxy.hotspot.R;

public class PandaState {
    private int drawableRes;
    private int primaryColor;
    private int secondaryColor;
    private int tertiaryColor;
    /**
     * Starts as Disabled. The constructor calls setPremium, which runs updateDrawable, so the
     * drawable and colors are filled in before the first getter call.
     */
    private State state = State.Disabled;
    private boolean premium;

    public enum State {
        LoadConfig,
        LoadConfigError,
        Profile,
        Disabled,
        Sleep,
        Connecting,
        Connected
    }

    PandaState(boolean premium) {
        setPremium(premium);
    }

    private void updateDrawable() {
        // LoadConfig, Profile and Connecting share the talking drawable. They are told apart only
        // by the view's pulse animation.
        switch (state) {
            case LoadConfig:
                applyLightPalette();
                drawableRes = premium ? R.drawable.panda_talk_vip : R.drawable.panda_talk;
                break;
            case LoadConfigError:
                applyLightPalette();
                drawableRes = premium ? R.drawable.panda_sad_vip : R.drawable.panda_sad;
                break;
            case Profile:
                applyLightPalette();
                drawableRes = premium ? R.drawable.panda_talk_vip : R.drawable.panda_talk;
                break;
            case Disabled:
                applyLightPalette();
                drawableRes = premium ? R.drawable.panda_normal_vip : R.drawable.panda_normal;
                break;
            case Sleep:
                applyLightPalette();
                drawableRes = premium ? R.drawable.panda_sleep_vip : R.drawable.panda_sleep;
                break;
            case Connecting:
                applyLightPalette();
                drawableRes = premium ? R.drawable.panda_talk_vip : R.drawable.panda_talk;
                break;
            case Connected:
                applyDarkPalette();
                drawableRes = premium ? R.drawable.panda_happy_vip : R.drawable.panda_happy;
                break;
        }
    }

    private void applyDarkPalette() {
        // All values have full alpha (0xff). Primary is the lightest shade and tertiary the
        // darkest, and the same holds for the grey palette.
        primaryColor = 0xff7fe0a8;
        secondaryColor = 0xff22c166;
        tertiaryColor = 0xff15a252;
    }

    private void applyLightPalette() {
        primaryColor = 0xffcfcfcf;
        secondaryColor = 0xffbcbaba;
        tertiaryColor = 0xff8a8989;
    }

    /**
     * This is package-private, so only classes in this package can change the state. setPremium is
     * public.
     */
    void setState(State state) {
        this.state = state;
        updateDrawable();
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public State getState() {
        return state;
    }

    public int getTertiaryColor() {
        return tertiaryColor;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
        updateDrawable();
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
