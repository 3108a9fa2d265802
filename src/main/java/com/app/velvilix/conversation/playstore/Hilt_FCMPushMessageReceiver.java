package com.app.velvilix.conversation.playstore;

import Ju.h_2;

import Mu.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

abstract class Hilt_FCMPushMessageReceiver extends FirebaseMessagingService implements b_2 {

    /**
     * Stops a second injection if inject or onCreate runs again; the flag is not synchronized.
     */
    private boolean injected = false;

    public Hilt_FCMPushMessageReceiver() {}

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public b_2 componentManager() {
        return lazyComponentManager();
    }

    private final Object componentManagerLock = new Object();

    private volatile h_2 componentManager;

    /**
     * Double-checked locking; volatile makes the fully built manager visible to other threads.
     */
    public final h_2 lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public h_2 createComponentManager() {
        return new h_2(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((FCMPushMessageReceiver_GeneratedInjector) generatedComponent()).injectFCMPushMessageReceiver((FCMPushMessageReceiver) this);
        }
    }


    /**
     * Fields are injected before super.onCreate so they are set before any later callback runs.
     */
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
