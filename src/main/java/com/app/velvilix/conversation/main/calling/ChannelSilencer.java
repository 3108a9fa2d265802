package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;

public final class ChannelSilencer {

    public static void silence(NotificationChannel channel) {
        // Null sound and attributes make the channel play no sound.
        channel.setSound(null, null);
    }
}
