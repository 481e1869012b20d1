/*
 * Declares no members; VpnAgent implements it.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn;

public interface IVpnAgent {
}
