/*
 * Lets a channel show launcher badges; set before the channel is created.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;

public final class ChannelBadgeEnabler {
    public static void enableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }
}
