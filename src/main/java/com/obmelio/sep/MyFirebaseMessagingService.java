/*
 * Writes each Firebase Cloud Messaging message it receives to Logger: the sender, the data payload
 * when it has entries, and the notification body when a notification part is present. Nothing else
 * is done with the message.
 */
package com.obmelio.sep;

import com.obmelio.util.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        Logger.logMessage("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.logMessage("Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.logMessage("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }
}
