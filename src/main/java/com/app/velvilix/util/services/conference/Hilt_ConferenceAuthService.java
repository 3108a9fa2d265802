package com.app.velvilix.util.services.conference;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base service that builds its Hilt component lazily and injects ConferenceAuthService fields once,
 * before the superclass onCreate runs.
 */
public abstract class Hilt_ConferenceAuthService extends Service implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public final ServiceComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ConferenceAuthService_GeneratedInjector) generatedComponent())
                    .injectConferenceAuthService((ConferenceAuthService) this);
        }
    }
}
