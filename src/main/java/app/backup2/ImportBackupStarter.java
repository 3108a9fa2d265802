package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument function holding the import service; invoke is native.
 */
public final class ImportBackupStarter implements Function0 {

	public final ImportBackupService service;

	static {
		Loader.l(-2112759779);
	}

	public ImportBackupStarter(ImportBackupService service) {
		this.service = service;
	}

	@Override
	public native Object invoke();
}
