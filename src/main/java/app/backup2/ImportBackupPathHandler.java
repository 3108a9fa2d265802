/*
 * Function1 pairing the import service with a path string for its native one-argument invoke.
 * Loader.l runs once when the class initializes.
 */
package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ImportBackupPathHandler implements Function1 {

	public final ImportBackupService service;
	public final String path;

	static {
		Loader.l(-1617113661);
	}

	public ImportBackupPathHandler(ImportBackupService service, String path) {
		this.service = service;
		this.path = path;
	}

	@Override
	public native Object invoke(Object value);
}
