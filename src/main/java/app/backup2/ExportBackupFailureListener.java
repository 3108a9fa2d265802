package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;
import com.google.android.gms.tasks.OnFailureListener;

import events.ExportBackupEvent;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import velvilix.Loader;

/**
 * Holds the export service for the failure handler.
 */
public final class ExportBackupFailureListener implements OnFailureListener {

	public final ExportBackupService service;

	static {
		Loader.l(836607939);
	}

	public ExportBackupFailureListener(ExportBackupService service) {
		this.service = service;
	}

	@Override
	public void onFailure(Exception exception) {
		// The saved account could not reach its Drive; the account is reported as invalid.
		service.stopForegroundAndSelf(() -> {
			EventBus.getDefault().post(new ExportBackupEvent.ErrorEvent(String.valueOf(exception)));
			return Unit.INSTANCE;
		});
	}
}
