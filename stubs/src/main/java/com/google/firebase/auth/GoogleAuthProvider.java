// Stand-in for the Firebase Auth library: credentials from a Google ID token or access token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if ((idToken == null || idToken.isEmpty()) && (accessToken == null || accessToken.isEmpty())) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        String token = idToken != null && !idToken.isEmpty() ? idToken : accessToken;
        return new AuthCredential(PROVIDER_ID, token, null) {
        };
    }
}
