/*
 * Static wrappers for deleting the notification channel with id silent_messages and for building
 * picture-in-picture parameters from a builder.
 */
package app.calling.screen;

import android.app.NotificationManager;
import android.app.PictureInPictureParams;

public final class NotificationChannelHelper {
    public static void deleteSilentMessagesChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("silent_messages");
    }
    public static void buildPipParams(PictureInPictureParams.Builder builder) {
        builder.build();
    }
}
