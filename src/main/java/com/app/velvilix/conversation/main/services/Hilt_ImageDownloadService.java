/*
 * Service base that lazily builds a Hilt ServiceComponentManager and uses it to inject its
 * ImageDownloadService subclass. onCreate() runs inject() before super.onCreate(), so injected
 * fields are set before the rest of creation. The manager is built on first use by double-checked
 * locking on a private lock, and the volatile field lets other threads see the finished manager.
 */
package com.app.velvilix.conversation.main.services;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Service;

public abstract class Hilt_ImageDownloadService extends Service implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_ImageDownloadService() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public final ServiceComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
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
            // The flag is set before injecting, so if the cast or the injection throws, later
            // calls will not retry; the cast fails unless this object is really an
            // ImageDownloadService.
            this.injected = true;
            ((ImageDownloadService_GeneratedInjector) generatedComponent()).injectImageDownloadService((ImageDownloadService) this);
        }
    }
}
