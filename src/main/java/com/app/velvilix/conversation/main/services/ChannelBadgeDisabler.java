/*
 * Stops a channel from showing launcher badges; set before the channel is created.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;

public final class ChannelBadgeDisabler {
    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }
}
