/*
 * Puts the import service in the foreground as a data-sync service, using the same notification id
 * 21 as the export helper.
 */
package app.backup2;

import android.app.Notification;
import android.content.pm.ServiceInfo;

import com.app.velvilix.ui.backup.services.ImportBackupService;

public final class ImportNotificationHelper {

	public static void showForegroundNotification(ImportBackupService service, Notification notification) {
		service.startForeground(21, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
	}
}
