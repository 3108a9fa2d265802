package com.app.velvilix.conversation.main.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of ShareWithActivity that owns a lazily created component manager and injects the activity
 * once, as soon as its context is available.
 */
public abstract class Hilt_ShareWithActivity extends XmppActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set before injecting so injection runs only once per activity instance.
     */
    public boolean injected = false;

    public Hilt_ShareWithActivity() {
        // Registered in the constructor so injection runs before onCreate uses any injected
        // fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (injected) {
                    return;
                }
                injected = true;
                ((ShareWithActivity_GeneratedInjector) generatedComponent()).injectShareWithActivity((ShareWithActivity) Hilt_ShareWithActivity.this);
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
