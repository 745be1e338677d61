// Stand-in for the Firebase Auth library: credentials from a Twitter token and secret.
package com.google.firebase.auth;

public class TwitterAuthProvider {
    public static final String PROVIDER_ID = "twitter.com";

    private TwitterAuthProvider() {
    }

    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential(PROVIDER_ID, AuthCredential.require(token, "token"),
                AuthCredential.require(secret, "secret")) {
        };
    }
}
