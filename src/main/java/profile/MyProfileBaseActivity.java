/*
 * Base activity that connects a MyProfileActivity to a generated dependency component. The
 * constructor registers an ActivityContextInjector with kind 0, which reads and sets the injected
 * flag and asks generatedComponent for MyProfileInjection. The component comes from one
 * ActivityComponentManager built lazily per instance. onCreate takes the manager's
 * SavedStateHandleHolder when the application is a component manager, and onDestroy clears it.
 */
package profile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.myProfile.MyProfileActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

public abstract class MyProfileBaseActivity extends ActivityBase implements GeneratedComponentManager {
    public SavedStateHandleHolder componentHolder;
    /**
     * Declared volatile so that the double-checked creation in componentManager publishes a fully
     * built manager across threads.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public MyProfileBaseActivity(Function1 activityConfig) {
        super(activityConfig);
        // Kind 0 sends the listener into its MyProfileActivity branch. The cast requires every
        // concrete subclass to be a MyProfileActivity.
        addOnContextAvailableListener(new ActivityContextInjector((MyProfileActivity) this, 0));
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check avoids locking once the manager exists. The locked re-check keeps
        // concurrent first calls from creating two managers.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to the component's activity factory and passes the superclass factory as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a component manager, componentHolder is never assigned and
        // stays null. Otherwise the holder receives the default creation extras only if it reports
        // itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.componentHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponentState = this.componentHolder;
        // The null check covers the case where onCreate never fetched a holder.
        if (activityComponentState != null) {
            activityComponentState.clear();
        }
    }
}
