package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelImportanceSetter {

    public static void setHighImportance(NotificationChannel channel) {
        // Takes effect only before the channel is created with the manager.
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }
}
