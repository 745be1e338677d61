// Stand-in for the Firebase Auth library: credentials from a Facebook access token.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, AuthCredential.require(accessToken, "accessToken"), null) {
        };
    }
}
