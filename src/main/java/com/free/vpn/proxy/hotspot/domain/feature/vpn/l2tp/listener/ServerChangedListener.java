/*
 * ServersStorage calls this on the main thread with each picked server, the parsed config or null,
 * the lookup's start and end times in milliseconds, and the ignoreUpdate flag.
 */
package com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.listener;

import com.free.vpn.proxy.hotspot.data.model.ConfigResponse;
import com.free.vpn.proxy.hotspot.data.model.Server;

/**
 * Told by the servers storage which server and config the VPN is to use.
 */
public interface ServerChangedListener {

    void onServerChanged(Server server, ConfigResponse configResponse,
                         Long requestStartTime, Long requestEndTime, boolean ignoreUpdate);
}
