package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;

// Injects the dependencies of ExportBackupService
public interface ExportBackupInjector {
    /**
     * Called once from ExportBackupServiceBase.onCreate, before super.onCreate.
     */
    void inject(ExportBackupService service);
}
