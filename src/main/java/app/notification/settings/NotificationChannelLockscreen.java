/*
 * Static helper that sets the channel's lockscreen visibility to VISIBILITY_PUBLIC, so its
 * notifications show in full on a secure lockscreen.
 */
package app.notification.settings;

import android.app.Notification;
import android.app.NotificationChannel;

public final class NotificationChannelLockscreen {
    public static void setPublicLockscreen(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
