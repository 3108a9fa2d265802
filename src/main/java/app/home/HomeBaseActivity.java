/*
 * Base activity that connects a HomeActivity to Hilt dependency injection. A lazily built
 * ActivityComponentManager provides the generated component. The constructor registers
 * HomeActivityContextListener, which injects once the context is available. onCreate then links
 * the SavedStateHandleHolder to the default creation extras, and onDestroy clears the holder. The
 * injectionDone flag is shared with that listener so injection runs only once.
 */
package app.home;

import dagger.hilt.internal.GeneratedComponentManager;
import app.lean.bank.ActivityBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.ui.navigation.HomeActivity;

import kotlin.jvm.functions.Function1;

public abstract class HomeBaseActivity extends ActivityBase implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked locking in componentManager hands other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public SavedStateHandleHolder creationExtrasHolder;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a manager.
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with the activity-level factory from
        // DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only when the Application exposes a generated component. Otherwise
        // creationExtrasHolder stays null, and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.creationExtrasHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports invalid, so a holder that already has
            // extras keeps them.
            if (this.creationExtrasHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponentState = this.creationExtrasHolder;
        if (activityComponentState != null) {
            activityComponentState.clear();
        }
    }

    public HomeBaseActivity(Function1 contentLayoutId) {
        super(contentLayoutId);
        // Registered in the constructor, so injection runs when the context arrives during
        // onCreate. The cast means every concrete subclass must be a HomeActivity, or construction
        // fails with ClassCastException.
        addOnContextAvailableListener(new HomeActivityContextListener((HomeActivity) this));
    }
}
