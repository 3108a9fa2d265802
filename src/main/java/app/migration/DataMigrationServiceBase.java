/*
 * Hilt base for the data migration service. It builds its component manager lazily and injects the
 * service once, before Service.onCreate runs.
 */
package app.migration;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import com.app.velvilix.ui.main.datamigration.DataMigrationService;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DataMigrationServiceBase extends Service implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under the lock keeps two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public void onCreate() {
        // The flag limits injection to one call even if onCreate runs again on the same instance.
        if (!this.injected) {
            this.injected = true;
            ((MigrationInjector) generatedComponent()).injectService((DataMigrationService) this);
        }
        // Injection happens before super.onCreate, so injected fields are set before the rest of
        // creation.
        super.onCreate();
    }
}
