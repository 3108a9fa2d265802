/*
 * Base for the cross-platform export service: it builds its Hilt component manager lazily and
 * injects the service once in onCreate, before the inherited BackupService setup runs.
 */
package app.transfer2;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.backup2.BackupService;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService;

public abstract class ExportCrossPlatformServiceBase extends BackupService implements GeneratedComponentManager {
    public volatile ServiceComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets the common path skip the lock, and the
        // second check under componentLock keeps two threads from each creating a manager.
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
        // The flag limits injection to once per instance, and injecting before super.onCreate
        // leaves the fields set when the parent's setup runs.
        if (!injected) {
            injected = true;
            ((ExportCrossPlatformInjector) this.generatedComponent()).inject((ExportAppTransferCrossPlatformService) this);
        }
        super.onCreate();
    }
}
