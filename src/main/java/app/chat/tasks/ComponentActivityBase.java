/*
 * Base activity that gets its dependency component lazily and injects the concrete activity once a
 * context exists. The constructor registers a MainActivityContextListener, whose first callback
 * reaches generatedComponent() and so creates the ActivityComponentManager. onCreate seeds the
 * manager's SavedStateHandleHolder with the default creation extras, and onDestroy clears it. The
 * ViewModel factory handed to the framework is wrapped around the default one.
 */
package app.chat.tasks;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseMainActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentActivityBase extends BaseMainActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * volatile so that the double-checked locking in componentManager() hands other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Raised by MainActivityContextListener so that injection runs at most once per instance.
     */
    public boolean injected = false;

    public ComponentActivityBase() {
        addOnContextAvailableListener(new MainActivityContextListener(this));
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

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The state is only read when the application is a GeneratedComponentManager, and extras
        // are stored only while the holder has none (isInvalid).
        if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, because the && in onCreate
        // then skips the assignment.
        SavedStateHandleHolder activityComponentState = this.extrasHolder;
        if (activityComponentState != null) {
            activityComponentState.clear();
        }
    }
}
