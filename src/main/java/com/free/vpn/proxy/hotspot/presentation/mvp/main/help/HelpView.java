/*
 * View interface for help that adds no methods to MvpView.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.help;

import com.arellomobile.mvp.MvpView;

public interface HelpView extends MvpView {
}
