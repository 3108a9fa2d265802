/*
 * Base service that gives FCMPushMessageReceiver its Hilt component and injects its fields once,
 * in onCreate, before the Firebase messaging service's own onCreate runs. The component manager is
 * created lazily on first access and then reused.
 */
package com.app.velvilix.conversation.playstore;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import com.google.firebase.messaging.FirebaseMessagingService;

abstract class Hilt_FCMPushMessageReceiver extends FirebaseMessagingService implements GeneratedComponentManager {

    private boolean injected = false;

    public Hilt_FCMPushMessageReceiver() {}

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    private final Object componentManagerLock = new Object();

    /**
     * Volatile together with the lock in lazyComponentManager gives double-checked creation: at
     * most one ServiceComponentManager even if threads race on first access.
     */
    private volatile ServiceComponentManager componentManager;

    public final ServiceComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        // The flag makes repeated inject calls do nothing, so the fields are set only the first
        // time.
        if (!injected) {
            injected = true;
            ((FCMPushMessageReceiver_GeneratedInjector) generatedComponent()).injectFCMPushMessageReceiver((FCMPushMessageReceiver) this);
        }
    }


    @Override
    public void onCreate() {
        // Injection comes first so the fields are present before any later lifecycle, token or
        // message callback uses them.
        inject();
        super.onCreate();
    }
}
