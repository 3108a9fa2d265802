package com.app.velvilix.conversation.main.calling;

import android.app.Service;

import managers.ComponentManager2;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection runs in onCreate via a lazily built component manager, since the system creates the
 * service.
 */
public abstract class Hilt_CallMessageDBService extends Service implements GeneratedComponentManager {
    private volatile ComponentManager2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public ComponentManager2 createComponentManager() {
        return new ComponentManager2(this);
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

    public final ComponentManager2 lazyComponentManager() {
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
