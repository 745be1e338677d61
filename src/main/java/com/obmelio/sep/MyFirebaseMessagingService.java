package com.obmelio.sep;

import com.obmelio.util.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Only logs the sender, the data payload when it is non-empty, and the notification body when
     * present. Nothing is shown to the user.
     */
    @Override
    public void a(com.google.firebase.messaging.a_2 remoteMessage) {
        Logger.logMessage("From: " + remoteMessage.a());

        // Check if message contains a data payload.
        if (remoteMessage.b().size() > 0) {
            Logger.logMessage("Message data payload: " + remoteMessage.b());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.c() != null) {
            Logger.logMessage("Message Notification Body: " + remoteMessage.c().a());
        }

    }
}
