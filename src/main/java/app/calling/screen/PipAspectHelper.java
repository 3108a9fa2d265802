/*
 * Static wrappers that set the aspect ratio on a picture-in-picture builder and delete the
 * notification channel with id export.
 */
package app.calling.screen;

import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.util.Rational;

public final class PipAspectHelper {
    public static PictureInPictureParams.Builder setAspectRatio(PictureInPictureParams.Builder builder, Rational rational) {
        // Returns the same builder, so calls can be chained.
        return builder.setAspectRatio(rational);
    }
    public static void deleteExportChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("export");
    }
}
