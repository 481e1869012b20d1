package com.free.vpn.proxy.hotspot.presentation.mvp.main.settings;

import d.f.a.b.a_2;
import d.f.a.b.b_2;

import java.util.Iterator;

/**
 * Records initVpnButtonState as a command that keeps enabled for replay through a().
 */
public class SettingsView$$State extends a_2<SettingsView> implements SettingsView {
  public SettingsView$$State() {
  }

  @Override
  public void initVpnButtonState(boolean enabled) {
    SettingsView$$State.InitVpnButtonStateCommand command = new SettingsView$$State.InitVpnButtonStateCommand(enabled);
    // The command is handed to this.a.b even with no view attached. this.a.a gets it only after at
    // least one view was called.
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<SettingsView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        SettingsView viewCommands = iterator.next();
        viewCommands.initVpnButtonState(enabled);
      }

      this.a.a(command);
    }
  }

  public class InitVpnButtonStateCommand extends b_2<SettingsView> {
    public final boolean enabled;

    InitVpnButtonStateCommand(boolean enabled) {
      super("initVpnButtonState", d.f.a.b.a.a_2.class);
      this.enabled = enabled;
    }

    @Override
    public void a(SettingsView settingsView) {
      settingsView.initVpnButtonState(this.enabled);
    }
  }
}
