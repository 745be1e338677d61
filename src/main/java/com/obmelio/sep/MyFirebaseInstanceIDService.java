/*
 * Handles Firebase instance ID token refreshes: the new token is fetched from FirebaseInstanceId,
 * written to Logger and passed to sendRegistrationToServer.
 */
package com.obmelio.sep;

import com.obmelio.util.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.logMessage("refreshedToken", refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }
}
