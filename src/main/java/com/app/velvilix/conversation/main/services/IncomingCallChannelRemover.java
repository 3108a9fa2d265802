package com.app.velvilix.conversation.main.services;

import android.app.NotificationManager;

/**
 * Deletes the channel with id "VelvilixIncomingCall"; the string must match the id it was created
 * with.
 */
public final class IncomingCallChannelRemover {
    public static void removeIncomingCallChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("VelvilixIncomingCall");
    }
}
