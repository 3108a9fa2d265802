/*
 * Hilt base for SupportActivity. The constructor registers a listener that injects the activity
 * once its context is available; the component manager is built lazily and shared. onCreate takes
 * the manager's SavedStateHandleHolder, giving it creation extras if it reports invalid, and
 * onDestroy clears it. View models use Hilt's factory wrapped around the default one.
 */
package support.attachment;

import app.lean.bank.ActivityBase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.ui.settings.support.SupportActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class SupportActivityBase extends ActivityBase implements GeneratedComponentManager {

    public SavedStateHandleHolder creationExtrasHolder;
    /**
     * volatile makes a fully built manager visible to other threads in the double-checked creation
     * below.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    /**
     * Set by SupportActivityContextListener so injection runs only once.
     */
    public boolean contextAvailable = false;

    public SupportActivityBase(Function1 config) {
        super(config);
        // Registered in the constructor so it is in place before the context becomes available;
        // the cast means only a SupportActivity can use this base.
        addOnContextAvailableListener(new SupportActivityContextListener((SupportActivity) this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock, so two threads cannot both create a manager.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that is itself a GeneratedComponentManager gets a holder; otherwise
        // it stays null and onDestroy skips clearing.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            ActivityComponentManager componentManager = componentManager();
            SavedStateHandleHolder c = componentManager.getSavedStateHandleHolder();
            this.creationExtrasHolder = c;
            // An invalid holder receives this activity's default view-model creation extras.
            if (c.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder c = this.creationExtrasHolder;
        if (c != null) {
            c.clear();
        }
    }

}
