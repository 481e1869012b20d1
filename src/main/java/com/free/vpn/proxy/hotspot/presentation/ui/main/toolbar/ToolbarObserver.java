/*
 * Callback a host implements to learn which toolbar screen just started.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar;

public interface ToolbarObserver {
    void onFragmentStarted(ToolbarFragment fragment);
}
