// Stand-in for the Firebase Auth library: failure for a malformed or wrong credential.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
