/*
 * Failure listener for an export task. It stops the foreground export service and, through a
 * callback, posts a Failed event carrying the backup_failed string and the exception's text.
 */
package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;
import com.google.android.gms.tasks.OnFailureListener;

import com.app.velvilix.R;
import events.ExportBackupEvent;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import velvilix.Loader;

/**
 * Holds the export service for the failure handler.
 */
public final class ExportFailureListener implements OnFailureListener {

	public final ExportBackupService service;

	static {
		Loader.l(309548321);
	}

	public ExportFailureListener(ExportBackupService service) {
		this.service = service;
	}

	@Override
	public void onFailure(Exception exception) {
		// The post is inside the callback given to stopForegroundAndSelf, so the event goes out
		// only when that method runs the callback.
		service.stopForegroundAndSelf(() -> {
			EventBus.getDefault().post(new ExportBackupEvent.Failed(R.string.backup_failed, String.valueOf(exception)));
			return Unit.INSTANCE;
		});
	}
}
