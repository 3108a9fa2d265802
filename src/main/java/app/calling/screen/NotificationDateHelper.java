/*
 * Static wrappers that read a ZonedDateTime's day of month, delete a fixed missed-call
 * notification channel, and set the aspect ratio on a picture-in-picture builder.
 */
package app.calling.screen;

import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.util.Rational;

import java.time.ZonedDateTime;

public final class NotificationDateHelper {
    public static int dayOfMonth(ZonedDateTime zonedDateTime) {
        // Day of month from 1 to 31, read in the value's own zone.
        return zonedDateTime.getDayOfMonth();
    }
    public static void deleteMissedCallChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("VelvilixMissedCall");
    }
    public static void setAspectRatio(PictureInPictureParams.Builder builder, Rational rational) {
        // The builder is changed in place, so not keeping the returned builder loses nothing.
        builder.setAspectRatio(rational);
    }
}
