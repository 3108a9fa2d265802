/*
 * Sets up Hilt injection for the delete account reasons screen. The constructor registers a
 * listener that injects the activity once a context exists, sharing the injected flag with it. The
 * component manager is created lazily and backs generatedComponent. The view model factory is
 * wrapped with Hilt's activity factory. onCreate and onDestroy attach and clear the saved state
 * holder.
 */
package deleteaccount;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.deleteAccountReasons.DeleteAccountReasonsActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class DeleteAccountReasonsActivityBase extends ActivityBase implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public DeleteAccountReasonsActivityBase(Function1 activityConfig) {
        super(activityConfig);
        // The cast means only DeleteAccountReasonsActivity can extend this class; any other
        // subclass fails here during construction.
        addOnContextAvailableListener(new DeleteAccountReasonsContextListener((DeleteAccountReasonsActivity) this));
    }

    /**
     * Uses double-checked locking: the volatile field lets later calls skip the lock, and the
     * second null check under the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application itself is a component manager. An
        // invalid holder is given this activity's default view model creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Clears the holder on destroy; the null check covers activities whose application
            // skipped setup in onCreate.
            holder.clear();
        }
    }
}
