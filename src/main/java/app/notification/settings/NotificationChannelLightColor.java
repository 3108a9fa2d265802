/*
 * Static helper that sets a notification channel's light color to one fixed ARGB integer.
 */
package app.notification.settings;

import android.app.NotificationChannel;

public final class NotificationChannelLightColor {
    public static void setLightColorBlue(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16776961);
    }
}
