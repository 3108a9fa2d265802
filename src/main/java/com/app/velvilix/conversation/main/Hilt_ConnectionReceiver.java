package com.app.velvilix.conversation.main;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receivers are created by the system, so fields are injected on the first onReceive
 * instead of in a constructor.
 */
public abstract class Hilt_ConnectionReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        // Double-checked with a volatile flag so concurrent deliveries inject only once.
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((ConnectionReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectConnectionReceiver((ConnectionReceiver) this);
                    // Set only after injection succeeds; if it throws, the next broadcast retries.
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses must call super first so fields are set before they are used.
        inject(context);
    }
}
