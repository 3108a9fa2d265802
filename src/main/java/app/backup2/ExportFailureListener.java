package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;
import com.google.android.gms.tasks.OnFailureListener;

import velvilix.Loader;

/**
 * Holds the export service for the native failure handler.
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
	public native void onFailure(Exception exception);
}
