/*
 * Wraps the default EventBus instance for posting events and for registration that tolerates
 * repeated calls.
 */
package com.taldabex.component.basemodule.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts events on the default EventBus and (un)registers subscribers once each.
 */
public class EventBusUtils {

    /**
     * Checking isRegistered first avoids EventBus throwing on a second register of the same
     * subscriber.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Does nothing when the subscriber is not registered, so teardown code may call it
     * unconditionally.
     */
    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
