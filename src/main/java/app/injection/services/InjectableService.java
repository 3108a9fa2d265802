package app.injection.services;

import android.app.Service;

import com.app.velvilix.util.services.ApiCallService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt service base class that creates the component lazily and injects the service once in
 * onCreate.
 */
public abstract class InjectableService extends Service implements GeneratedComponentManager {
    public final Object lock = new Object();
    public volatile ServiceComponentManager component;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, which relies on component being volatile, creates the manager
        // only once across threads.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ServiceComponentManager(this);
                }
            }
        }

        return component.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag stops a second injection if onCreate runs again.
        if (!injected) {
            injected = true;
            ((ApiCallServiceInjector) generatedComponent())
                    .injectApiCallService(((ApiCallService) this));
        }

        // Injection runs before super.onCreate, so fields are ready for any later lifecycle code.
        super.onCreate();
    }
}
