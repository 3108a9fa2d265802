package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;

public final class ChannelVibrationSetter {

    public static void setVibrationPattern(NotificationChannel channel, long[] pattern) {
        // Like other channel settings, ignored once the channel is registered.
        channel.setVibrationPattern(pattern);
    }
}
