/*
 * Moves the cross-platform export service to the foreground, with notification id 21 and the
 * data-sync foreground service type.
 */
package app.transfer2;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService;

public final class ExportCrossPlatformUtils {
    public static void startExportCrossPlatformForeground(final ExportAppTransferCrossPlatformService service, final Notification notification) {
        service.startForeground(21, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
