package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument function holding the import service; invoke is native.
 */
public final class ImportBackupCleanup implements Function0 {

	public final ImportBackupService service;

	static {
		Loader.l(327726664);
	}

	public ImportBackupCleanup(ImportBackupService service) {
		this.service = service;
	}

	@Override
	public native Object invoke();
}
