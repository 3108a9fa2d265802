/*
 * Base for the cross-platform import service: it lazily creates its Hilt component manager and
 * injects the service once in onCreate, before BackupService's own setup.
 */
package app.transfer2;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.backup2.BackupService;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService;

public abstract class ImportCrossPlatformServiceBase extends BackupService implements GeneratedComponentManager {
    public volatile ServiceComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: only the first callers take componentLock,
        // and the recheck inside it stops a second manager from being created.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ServiceComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        // onCreate is not final here, so an overriding subclass must call super.onCreate for
        // injection to happen, and the flag keeps it to one time.
        if (!injected) {
            injected = true;
            ((ImportCrossPlatformServiceInjector) this.generatedComponent()).inject((ImportAppTransferCrossPlatformService) this);
        }
        super.onCreate();
    }
}
