package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import app.backup.BackupFile;
import com.app.velvilix.R;
import events.ImportEvent;
import events.RestoreEvent;
import java.util.ArrayList;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Finds the backups the import service can restore and hands them to the backup screen.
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
	public Object invoke() {
		// The screen asks the user which backup to restore; with none, it says so.
		ArrayList<BackupFile> backups = service.findBackups();
		if (backups.isEmpty()) {
			service.stopForegroundAndSelf(() -> {
				EventBus.getDefault().post(ImportEvent.Empty.INSTANCE);
				return Unit.INSTANCE;
			});
		} else {
			EventBus.getDefault().post(new RestoreEvent.BackupList(R.string.str_restore_backup_message, backups));
		}
		return Unit.INSTANCE;
	}
}
