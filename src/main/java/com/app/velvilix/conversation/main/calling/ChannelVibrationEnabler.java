package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;

public final class ChannelVibrationEnabler {

    public static void enableVibration(NotificationChannel channel) {
        // Without this, a set vibration pattern does not play.
        channel.enableVibration(true);
    }
}
