package com.app.velvilix.conversation.main.services;

import android.app.NotificationManager;

/**
 * Deletes the channel with id "VelvilixCallOutGoing"; the id must match the one it was created with.
 */
public final class OutgoingCallChannelRemover {
    public static void removeOutgoingCallChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("VelvilixCallOutGoing");
    }
}
