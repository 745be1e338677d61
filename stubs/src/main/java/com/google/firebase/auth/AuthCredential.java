// Stand-in for the Firebase Auth library: a sign-in provider's proof of a user; in this stand-in
// the provider's token names the user.
package com.google.firebase.auth;

public abstract class AuthCredential {
    final String provider;
    final String token;
    final String secret;

    AuthCredential(String provider, String token, String secret) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }

    public String getProvider() {
        return provider;
    }

    static String require(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null: " + name);
        }
        return value;
    }
}
