/*
 * Hilt base for the export service. It creates a service component lazily and injects the service
 * once in onCreate, before BackupService.onCreate runs.
 */
package app.backup2;

import com.app.velvilix.ui.backup.services.ExportBackupService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ExportBackupServiceBase extends BackupService implements GeneratedComponentManager {

    // Hilt component manager, created lazily
	public volatile ServiceComponentManager componentManager;
	public final Object componentLock = new Object();

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second check under the lock means two racing threads still create only one
				// manager, and volatile makes the assignment visible to the unlocked check.
				if (componentManager == null) {
					componentManager = new ServiceComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public boolean injected = false;

	@Override
	public final void onCreate() {
		if (!injected) {
			injected = true;
			((ExportBackupInjector) generatedComponent()).inject((ExportBackupService) this);
		}
		super.onCreate();
	}
}
