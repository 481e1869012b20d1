/*
 * View-state for HelpView; it has no commands, since HelpView declares no methods.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.help;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class HelpView$$State extends MvpViewState<HelpView> implements HelpView {
  public HelpView$$State() {
  }
}
