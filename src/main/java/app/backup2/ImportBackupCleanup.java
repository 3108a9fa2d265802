package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import events.RestoreEvent;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Run once the import service is stopped before its end: the restore is reported cancelled.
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
	public Object invoke() {
		EventBus.getDefault().post(RestoreEvent.Cancelled.INSTANCE);
		return Unit.INSTANCE;
	}
}
