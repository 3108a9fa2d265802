/*
 * Base for the app transfer import service that builds its Hilt component manager lazily and
 * injects the service once in onCreate, before BackupService's setup.
 */
package app.transfer2;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.backup2.BackupService;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService;

public abstract class ImportTransferServiceBase extends BackupService implements GeneratedComponentManager {
    public volatile ServiceComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock, and the second check under
        // componentLock keeps racing first calls from making two managers.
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
        // onCreate can be overridden, so subclasses must call super.onCreate to get injection, and
        // the flag stops it from repeating.
        if (!injected) {
            injected = true;
            ((ImportTransferServiceInjector) this.generatedComponent()).inject((ImportAppTransferService) this);
        }
        super.onCreate();
    }
}
