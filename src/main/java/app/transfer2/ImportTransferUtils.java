/*
 * Static helpers for the import flow: one turns on navigation bar contrast enforcement for a
 * window, the other starts the import service in the foreground.
 */
package app.transfer2;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.view.Window;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService;

public final class ImportTransferUtils {
    public static void enforceNavigationBarContrast(final Window window) {
        // Window.setNavigationBarContrastEnforced exists only from API 29, so callers must check
        // the SDK level first.
        window.setNavigationBarContrastEnforced(true);
    }

    public static void startImportForeground(final ImportAppTransferService service, final Notification notification) {
        // Uses notification id 21 and the data-sync type.
        service.startForeground(21, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
