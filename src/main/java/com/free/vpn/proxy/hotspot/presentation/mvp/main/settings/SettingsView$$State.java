package com.free.vpn.proxy.hotspot.presentation.mvp.main.settings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Iterator;

/**
 * Records initVpnButtonState as a command that keeps enabled for replay through apply().
 */
public class SettingsView$$State extends MvpViewState<SettingsView> implements SettingsView {
  public SettingsView$$State() {
  }

  @Override
  public void initVpnButtonState(boolean enabled) {
    SettingsView$$State.InitVpnButtonStateCommand command = new SettingsView$$State.InitVpnButtonStateCommand(enabled);
    // The command is handed to mViewCommands.beforeApply even with no view attached. mViewCommands.afterApply gets it only after at
    // least one view was called.
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<SettingsView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        SettingsView view = iterator.next();
        view.initVpnButtonState(enabled);
      }

      this.mViewCommands.afterApply(command);
    }
  }

  public class InitVpnButtonStateCommand extends ViewCommand<SettingsView> {
    public final boolean enabled;

    InitVpnButtonStateCommand(boolean enabled) {
      super("initVpnButtonState", AddToEndStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(SettingsView settingsView) {
      settingsView.initVpnButtonState(this.enabled);
    }
  }
}
