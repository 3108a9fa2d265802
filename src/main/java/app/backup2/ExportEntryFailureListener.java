package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;
import com.google.android.gms.tasks.OnFailureListener;

import events.ExportBackupEvent;
import org.greenrobot.eventbus.EventBus;
import velvilix.Loader;

import java.util.Map;

/**
 * Holds a map entry and the export service for the failure handler.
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
	public void onFailure(Exception exception) {
		// Only this copy failed (the Drive upload); the other copies of the backup stay.
		EventBus.getDefault().post(new ExportBackupEvent.UploadFailed(entry.getKey() + ": " + exception));
	}
}
