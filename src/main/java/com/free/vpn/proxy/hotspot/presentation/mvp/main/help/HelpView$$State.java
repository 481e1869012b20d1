package com.free.vpn.proxy.hotspot.presentation.mvp.main.help;

import d.f.a.b.a_2;

/**
 * Only a no-argument constructor, because HelpView has no calls to record.
 */
public class HelpView$$State extends a_2<HelpView> implements HelpView {
  public HelpView$$State() {
  }
}
