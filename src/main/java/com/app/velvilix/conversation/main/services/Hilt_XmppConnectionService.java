/*
 * Base for XmppConnectionService that lazily builds a Hilt ServiceComponentManager and uses it to
 * inject the service. onCreate() runs inject() first, so injection is done before
 * BaseXmppConnectionService's onCreate() runs. The manager is built on first use by double-checked
 * locking on a private lock, and the volatile field lets other threads see the finished manager.
 */
package com.app.velvilix.conversation.main.services;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_XmppConnectionService extends BaseXmppConnectionService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_XmppConnectionService() {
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
            // The flag is set before injecting, so a throwing cast or injection is not retried on
            // a later call; the cast fails unless this object is really an XmppConnectionService.
            this.injected = true;
            ((XmppConnectionService_GeneratedInjector) generatedComponent()).injectXmppConnectionService((XmppConnectionService) this);
        }
    }
}
