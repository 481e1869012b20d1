/*
 * Builds a VpnAgent hosted by a fragment, so the activities it launches return their results to
 * that fragment.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp;

import android.support.v4.app.Fragment;

import com.free.vpn.proxy.hotspot.domain.feature.vpn.VpnContextHost;

public class VpnAgentFactory {

    public static VpnAgent create(Fragment fragment) {
        return new VpnAgent(new VpnContextHost(fragment));
    }
}
