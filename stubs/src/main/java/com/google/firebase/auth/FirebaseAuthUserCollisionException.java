// Stand-in for the Firebase Auth library: failure for an account that already exists.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
