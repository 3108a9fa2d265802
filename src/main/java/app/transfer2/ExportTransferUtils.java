/*
 * Starts the app transfer export service in the foreground with notification id 21 and the
 * data-sync foreground service type.
 */
package app.transfer2;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService;

public final class ExportTransferUtils {

    public static void startExportForeground(final ExportAppTransferService service, final Notification notification) {
        service.startForeground(21, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
