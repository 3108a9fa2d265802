/*
 * Static helper that switches on the notification light for the given channel.
 */
package app.notification.settings;

import android.app.NotificationChannel;

public final class NotificationChannelLightsEnabler {
    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }
}
