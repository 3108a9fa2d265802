package com.app.velvilix.conversation.main.calling;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection runs in onCreate via a lazily built component manager, since the system creates the
 * service.
 */
public abstract class Hilt_CallMessageDBService extends Service implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public void inject() {
        // The flag is set first; a throwing injection is not attempted again.
        if (!this.injected) {
            this.injected = true;
            ((CallMessageDBService_GeneratedInjector) generatedComponent()).injectCallMessageDBService((CallMessageDBService) this);
        }
    }

    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate runs.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager lazyComponentManager() {
        // Double-checked locking on a volatile field builds the manager only once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
