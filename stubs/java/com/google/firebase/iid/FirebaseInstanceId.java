// Stand-in for Firebase Instance ID (push service, not served here): no token is ever issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The stored token; null, as no push service hands one out here. */
    public String getToken() {
        return null;
    }
}
