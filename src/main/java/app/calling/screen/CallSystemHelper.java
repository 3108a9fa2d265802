/*
 * Static wrappers for reading the weekday of a LocalDateTime, deleting the notification channel
 * with id backup, and putting a WebrtcCallActivity into picture-in-picture mode.
 */
package app.calling.screen;

import android.app.NotificationManager;
import android.app.PictureInPictureParams;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import java.time.DayOfWeek;
import java.time.LocalDateTime;

public final class CallSystemHelper {
    public static DayOfWeek dayOfWeekOf(LocalDateTime localDateTime) {
        // Returns a DayOfWeek enum constant, MONDAY through SUNDAY.
        return localDateTime.getDayOfWeek();
    }
    public static void deleteBackupChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("backup");
    }
    public static boolean enterPictureInPicture(WebrtcCallActivity webrtcCallActivity, PictureInPictureParams pictureInPictureParams) {
        // Passes on the platform result: true when the activity entered or is about to enter
        // picture-in-picture, false otherwise.
        return webrtcCallActivity.enterPictureInPictureMode(pictureInPictureParams);
    }
}
