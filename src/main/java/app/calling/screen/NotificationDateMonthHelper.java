/*
 * Static wrappers that read a ZonedDateTime's month, build picture-in-picture parameters, and put
 * a notification channel into the group with id chats.
 */
package app.calling.screen;

import android.app.NotificationChannel;
import android.app.PictureInPictureParams;

import java.time.ZonedDateTime;

public final class NotificationDateMonthHelper {
    public static int monthValue(ZonedDateTime zonedDateTime) {
        // Month from 1 for January to 12 for December.
        return zonedDateTime.getMonthValue();
    }
    public static PictureInPictureParams buildParams(PictureInPictureParams.Builder builder) {
        return builder.build();
    }
    public static void setChatGroup(NotificationChannel notificationChannel) {
        notificationChannel.setGroup("chats");
    }
}
