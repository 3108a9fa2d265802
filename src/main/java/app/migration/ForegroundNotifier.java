/*
 * Promotes the data migration service to a data-sync foreground service that shows the given
 * notification.
 */
package app.migration;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import com.app.velvilix.ui.main.datamigration.DataMigrationService;

public final class ForegroundNotifier {
    public static void startForegroundNotification(DataMigrationService service, Notification notification) {
        // Notification id 1001 is fixed, so a repeat call updates the same notification.
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
