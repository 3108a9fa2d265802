package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;

public final class ChannelBubbleEnabler {

    public static void enableBubbles(NotificationChannel channel) {
        // Bubbles still depend on user and system settings.
        channel.setAllowBubbles(true);
    }
}
