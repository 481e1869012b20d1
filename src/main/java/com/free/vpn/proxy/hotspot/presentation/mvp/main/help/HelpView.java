package com.free.vpn.proxy.hotspot.presentation.mvp.main.help;

import d.f.a.h_2;

/**
 * Declares no methods, so HelpView$$State has nothing to override.
 */
public interface HelpView extends h_2 {
}
