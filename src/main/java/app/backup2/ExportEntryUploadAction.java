package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;

import backupdrive.BackupSource;
import java.io.File;
import kotlin.Unit;
import velvilix.Loader;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Holds a timestamp, the export service and a map entry; the constructor takes them in that order.
 */
public final class ExportEntryUploadAction implements Function1 {

	public final Map.Entry entry;
	public final ExportBackupService service;
	public final long timestamp;

	static {
		Loader.l(2107016377);
	}

	public ExportEntryUploadAction(long timestamp, ExportBackupService service, Map.Entry entry) {
		this.entry = entry;
		this.service = service;
		this.timestamp = timestamp;
	}

	@Override
	public Object invoke(Object value) {
		// The copy of the backup at this entry's place is written: it is the last backup now.
		service.saveBackupHistory(timestamp, (BackupSource) entry.getKey(), ((File) entry.getValue()).length());
		return Unit.INSTANCE;
	}
}
