package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

// Injects the dependencies of ImportBackupService
public interface ImportBackupInjector {
    /**
     * Called once from ImportBackupServiceBase.onCreate, before super.onCreate.
     */
    void inject(ImportBackupService service);
}
