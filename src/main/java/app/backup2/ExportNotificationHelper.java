/*
 * Puts the export service in the foreground as a data-sync service, using notification id 21.
 */
package app.backup2;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import com.app.velvilix.ui.backup.services.ExportBackupService;

public final class ExportNotificationHelper {

	public static void showForegroundNotification(ExportBackupService service, Notification notification) {
		service.startForeground(21, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
	}
}
