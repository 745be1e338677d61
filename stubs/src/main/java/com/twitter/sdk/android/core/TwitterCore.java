// Stand-in for Twitter Kit, a sign-in service that can't be had here. A log-in answers through the callback
// with a session whose token and secret come from the system properties twitter.auth.token and
// twitter.auth.secret where both are set, else with a failure.
package com.twitter.sdk.android.core;

import android.app.Activity;

public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();

    public static TwitterCore getInstance() {
        return instance;
    }

    public void logIn(Activity activity, Callback<TwitterSession> callback) {
        String token = System.getProperty("twitter.auth.token");
        String secret = System.getProperty("twitter.auth.secret");
        if (token != null && secret != null) {
            callback.success(new Result<>(new TwitterSession(new TwitterAuthToken(token, secret))));
        } else {
            callback.failure(new TwitterException("Failed to get request token"));
        }
    }
}
