// Stand-in for the Firebase Auth library: the outcome of a successful sign-in or sign-up.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
