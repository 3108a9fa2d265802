package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;
import com.google.android.gms.tasks.OnFailureListener;

import velvilix.Loader;

import java.util.Map;

/**
 * Holds a map entry and the export service for the native failure handler.
 */
public final class ExportEntryFailureListener implements OnFailureListener {

	public final Map.Entry entry;
	public final ExportBackupService service;

	static {
		Loader.l(1164930215);
	}

	public ExportEntryFailureListener(Map.Entry entry, ExportBackupService service) {
		this.entry = entry;
		this.service = service;
	}

	@Override
	public native void onFailure(Exception exception);
}
