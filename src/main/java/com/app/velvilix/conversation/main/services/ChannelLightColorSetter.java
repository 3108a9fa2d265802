/*
 * Gives a channel's notification light a fixed packed ARGB color; apply before the channel is
 * created.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;

public final class ChannelLightColorSetter {
    public static void setGreenLight(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16711936);
    }
}
