/*
 * Holds a step number, the export service and a label for a native invoke. Loader.l runs at class
 * initialization, before invoke can be called.
 */
package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ExportBackupStepAction implements Function0 {

	public final int step;
	public final ExportBackupService service;
	public final String label;

	static {
		Loader.l(-1898037018);
	}

	public ExportBackupStepAction(int step, ExportBackupService service, String label) {
		this.step = step;
		this.service = service;
		this.label = label;
	}

	@Override
	public native Object invoke();
}
