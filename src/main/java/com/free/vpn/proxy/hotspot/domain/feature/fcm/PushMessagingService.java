/*
 * Push messaging service whose static helper subscribes the device to the "all" topic once the
 * push service has issued a token; while the token is null, a call does nothing and a later call
 * is needed.
 */
package com.free.vpn.proxy.hotspot.domain.feature.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the app's push messages. Registration uses the token the push service keeps on the
 * device; without one nothing is registered.
 */
public class PushMessagingService extends FirebaseMessagingService {

    private static final String TOPIC = "all";

    public static void registerStoredToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC);
        }
    }
}
