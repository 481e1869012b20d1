// Stand-in for Firebase Instance ID (push service, not served here): hands this install one token.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** This install's token: made on the first request, then the same one each time. */
    public synchronized String getToken() {
        // Never null in this stub, whereas Firebase's getToken gives null until the token has been
        // generated.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
