/*
 * Static helper that moves the bridge connection service to the foreground with the given
 * notification, declared as a data sync service.
 */
package app.transfer;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import com.app.velvilix.ui.apptransfer.BridgeConnectionService;

public final class NotificationForegroundHelper {
    // Notification id 21, foreground service type 1 (data sync)
    public static void startForegroundNotification(BridgeConnectionService bridgeConnectionService, Notification notification) {
        // Calling again with the same id 21 replaces the notification already shown instead of
        // adding a second one.
        bridgeConnectionService.startForeground(21, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
