/*
 * Hilt base for the import service, built like the export base. The component manager is created
 * lazily, and the service is injected once in onCreate, before BackupService.onCreate.
 */
package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ImportBackupServiceBase extends BackupService implements GeneratedComponentManager {

    // Hilt component manager, created lazily
	public volatile ServiceComponentManager componentManager;
	public final Object componentLock = new Object();

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ServiceComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public boolean injected = false;

	@Override
	public void onCreate() {
		if (!injected) {
			// The flag is set before injecting, so a repeated onCreate skips injection. Unlike in
			// the export base, onCreate here is not final.
			injected = true;
			((ImportBackupInjector) generatedComponent()).inject((ImportBackupService) this);
		}
		super.onCreate();
	}
}
