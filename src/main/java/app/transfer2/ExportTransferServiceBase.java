/*
 * Base for the app transfer export service: it creates its Hilt component manager lazily and
 * injects the service once in onCreate, ahead of the inherited BackupService setup.
 */
package app.transfer2;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.backup2.BackupService;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService;

public abstract class ExportTransferServiceBase extends BackupService implements GeneratedComponentManager {

    public volatile ServiceComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the common path skip the lock, and the recheck under
        // componentLock keeps concurrent first calls from creating two managers.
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
    public final void onCreate() {
        // injected keeps a repeated onCreate from injecting twice, and injection comes before
        // super.onCreate so fields are set when the parent runs.
        if (!injected) {
            injected = true;
            ((ExportTransferInjector) this.generatedComponent()).inject((ExportAppTransferService) this);
        }
        super.onCreate();
    }
}
