// Stand-in for the Firebase Instance ID library: an id and a token made once per running app.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final String id;
    private final String token;

    private FirebaseInstanceId() {
        id = random(11);
        // Built locally, ready at once; the real getToken() can return null before one is issued.
        token = id + ":" + random(140);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    private static String random(int length) {
        SecureRandom random = new SecureRandom();
        char[] out = new char[length];
        for (int i = 0; i < length; i++) out[i] = CHARS.charAt(random.nextInt(CHARS.length()));
        return new String(out);
    }
}
