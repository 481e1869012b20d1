/*
 * Wraps the default EventBus so that extra register or unregister calls do nothing.
 */
package com.free.vpn.proxy.hotspot.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers and unregisters with the default EventBus, doing nothing when the subscriber is
 * already in (or already out of) the bus.
 */
public final class EventBusCompat {

    private EventBusCompat() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // A second register of the same subscriber would make EventBus throw
            // EventBusException.
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
