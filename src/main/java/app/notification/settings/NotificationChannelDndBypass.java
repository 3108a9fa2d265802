/*
 * Static helper that lets the given notification channel bypass Do Not Disturb.
 */
package app.notification.settings;

import android.app.NotificationChannel;

public final class NotificationChannelDndBypass {
    public static void enableDndBypass(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }
}
