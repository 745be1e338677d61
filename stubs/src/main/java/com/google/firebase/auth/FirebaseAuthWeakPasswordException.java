// Stand-in for the Firebase Auth library: failure for a password that is too short.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    private final String reason;

    public FirebaseAuthWeakPasswordException(String code, String detailMessage, String reason) {
        super(code, detailMessage);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
