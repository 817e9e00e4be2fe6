// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid): one random token kept in memory.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String mToken = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null, unlike Firebase's.
     */
    public String getToken() {
        return mToken;
    }
}
