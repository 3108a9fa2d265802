/*
 * Function1 holding a timestamp, the export service and a map entry for its native invoke. The
 * constructor takes them in the same order as ExportEntryUploadAction's constructor.
 */
package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;

import velvilix.Loader;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ExportEntryWriteAction implements Function1 {

	public final ExportBackupService service;
	public final Map.Entry entry;
	public final long timestamp;

	static {
		Loader.l(262301254);
	}

	public ExportEntryWriteAction(long timestamp, ExportBackupService service, Map.Entry entry) {
		this.service = service;
		this.entry = entry;
		this.timestamp = timestamp;
	}

	@Override
	public native Object invoke(Object value);
}
