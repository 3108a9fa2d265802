/*
 * Puts a notification channel in the group whose id is "status"; the id must match that group's
 * id.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;

public final class StatusChannelGrouper {
    public static void setStatusGroup(NotificationChannel notificationChannel) {
        notificationChannel.setGroup("status");
    }
}
