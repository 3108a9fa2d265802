/*
 * Lazily builds one Hilt service component manager per push service instance and uses it to fill
 * the HuaweiPushMessageReceiver subclass's fields before the HMS service starts. onCreate calls
 * inject first, so every dependency is in place before super.onCreate runs.
 */
package com.app.velvilix.conversation.playstore.huawei;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import com.huawei.hms.push.HmsMessageService;

public abstract class Hilt_HuaweiPushMessageReceiver extends HmsMessageService implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override // hilt.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        // The volatile field lets this unlocked read skip the lock once a manager exists, and the
        // second check under the lock stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag is set before injecting, so a repeat call does nothing, even one made after a
        // first injection that threw.
        if (!this.injected) {
            this.injected = true;
            ((HuaweiPushMessageReceiver_GeneratedInjector) generatedComponent()).injectHuaweiPushMessageReceiver((HuaweiPushMessageReceiver) this);
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
