/*
 * Static one-call wrappers for the call screen: an unchecked cast to LocalDateTime, deleting a
 * fixed call notification channel, and applying picture-in-picture parameters to a
 * WebrtcCallActivity.
 */
package app.calling.screen;

import android.app.NotificationManager;
import android.app.PictureInPictureParams;

import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import java.time.LocalDateTime;

public final class CallCallHelper {
    public static LocalDateTime asLocalDateTime(Object obj) {
        // Throws ClassCastException if obj is not a LocalDateTime; null passes through unchanged.
        return (LocalDateTime) obj;
    }
    public static void deleteCallChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("VelvilixCall");
    }
    public static void setPipParams(WebrtcCallActivity webrtcCallActivity, PictureInPictureParams pictureInPictureParams) {
        // Updates the parameters the system uses for later picture-in-picture entry; requires API
        // 26 or higher.
        webrtcCallActivity.setPictureInPictureParams(pictureInPictureParams);
    }
}
