package app.notification.settings;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(int i, String str, String str2) {
        // Argument order differs from the constructor: importance comes first here, then id and
        // name.
        return new NotificationChannel(str, str2, i);
    }
}
