package com.app.velvilix.conversation.main.calling;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Services are created by the system, so injection runs in onCreate via a lazily built component
 * manager.
 */
public abstract class Hilt_CallForeGroundService extends Service implements GeneratedComponentManager {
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
        // The flag is set before injecting, so a failed injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((CallForeGroundService_GeneratedInjector) generatedComponent()).injectCallForeGroundService((CallForeGroundService) this);
        }
    }

    @Override
    public void onCreate() {
        // Injection must precede super.onCreate so subclass fields are ready in their own
        // onCreate.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager lazyComponentManager() {
        // Double-checked on a volatile field so only one manager is built under concurrent calls.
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
