package app.contactsync;

import androidx.lifecycle.LifecycleService;

import com.app.velvilix.util.contactsync.ContactReSyncService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ContactReSyncServiceBase extends LifecycleService implements GeneratedComponentManager {

    public volatile ServiceComponentManager eventComponent;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes a fully built ServiceComponentManager visible
        // to all threads, and the lock allows only one to be created.
        if (eventComponent == null) {
            synchronized (componentLock) {
                if (eventComponent == null) {
                    eventComponent = new ServiceComponentManager(this);
                }
            }
        }
        return eventComponent.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection runs at most once per instance, before super.onCreate, so injected fields are
        // set before the lifecycle starts.
        if (!injected) {
            injected = true;
            ((ContactReSyncServiceInjector) generatedComponent()).inject((ContactReSyncService) this);
        }
        super.onCreate();
    }

}
