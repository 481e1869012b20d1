/*
 * A button whose label and visibility follow the PandaState value passed to setState.
 * setOnClickListener is overridden to only store the caller's listener, while the constructors
 * install an internal listener on the superclass. That listener forwards a click only when more
 * than 1.5 s have passed since the last forwarded click.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.components;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState.State;

public class VpnActionButton extends AppCompatButton {
    /**
     * Starts as Disabled, so the label shows the connect text until setState is called.
     */
    private State state = State.Disabled;
    private View.OnClickListener clickListener;


    public VpnActionButton(Context context) {
        super(context);
        setupListeners();
    }

    private long lastClickTime = 0L;

    // Clicks closer than 1.5 s to the previous one are ignored
    private void setupListeners(){
        // Calls super because this class's own override only stores the listener.
        super.setOnClickListener(v -> {
            if (clickListener == null) {
                return;
            }
            // With the last forwarded click at 10000 ms, a click at 11200 ms (a 1200 ms gap) is
            // dropped and lastClickTime stays at 10000, so a click at 11600 ms passes.
            if (System.currentTimeMillis() - lastClickTime > 1500) {
                lastClickTime = System.currentTimeMillis();
                clickListener.onClick(v);
            }
        });
        updateLabel();
    }

    private void updateLabel() {
        // LoadConfig has no case, so the label keeps its previous text; updateVisibility hides the
        // button in that state.
        switch (state){
            case LoadConfigError:
                setText(R.string.btn_vpn_load_config);
                return;
            case Profile:
                setText(R.string.btn_vpn_profile);
                return;
            case Disabled:
                setText(R.string.btn_vpn_connect);
                return;
            case Sleep:
                setText(R.string.btn_vpn_connect);
                return;
            case Connecting:
                setText(R.string.btn_vpn_cancel);
                return;
            case Connected:
                setText(R.string.btn_vpn_disconnect);
                return;
        }
    }

    public VpnActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public VpnActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    public State getState() {
        return state;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    private void updateVisibility() {
        if (state == State.LoadConfig) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Skips the call when the visibility is unchanged.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    /**
     * Visibility is updated before the label, and the two together cover every state the button
     * uses.
     */
    public void setState(State state) {
        this.state = state;
        updateVisibility();
        updateLabel();
    }
}
