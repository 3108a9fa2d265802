/*
 * Function1 holding the export service and an EnumMap for its native one-argument invoke.
 * ExportCategorySuccessListener holds an instance of this class as its action.
 */
package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;

import velvilix.Loader;

import java.util.EnumMap;

import kotlin.jvm.functions.Function1;

public final class ExportCategoryCollector implements Function1 {

	public final ExportBackupService service;
	public final EnumMap categories;

	static {
		Loader.l(306842955);
	}

	public ExportCategoryCollector(ExportBackupService service, EnumMap categories) {
		this.service = service;
		this.categories = categories;
	}

	@Override
	public native Object invoke(Object value);
}
