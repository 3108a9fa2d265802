/*
 * Builds an unregistered channel with id "channelId", name "Sync message" and default importance;
 * it exists only once passed to NotificationManager.
 */
package com.app.velvilix.conversation.main.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class SyncChannelFactory {
    public static NotificationChannel createSyncChannel() {
        return new NotificationChannel("channelId", "Sync message", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
