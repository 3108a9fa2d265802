/*
 * Base activity for chat screens that wires Hilt injection: the constructor registers a listener
 * that injects the activity once a context is available, using a component manager that is created
 * lazily and then reused. onCreate takes the saved-state handle holder from that manager when the
 * application is itself a component manager, and gives it creation extras if it reports itself
 * invalid; onDestroy clears it.
 */
package app.chat2;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

public abstract class BaseChatActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public SavedStateHandleHolder componentHolder;
    public final Object componentLock = new Object();
    /**
     * Set by ChatContextListener so that injection runs at most once per instance.
     */
    public boolean injected = false;

    public BaseChatActivity(Function1<? super LayoutInflater ,? extends VB> bindingFactory) {
        super(bindingFactory);
        // Injection therefore happens when the context first becomes available during creation,
        // before subclass code in onCreate runs.
        addOnContextAvailableListener(new ChatContextListener(this));

    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check avoids synchronizing once the manager exists; the second check inside
        // the lock stops two threads from each creating one.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply this activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Otherwise componentHolder stays null, which is why onDestroy checks for null before
        // clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentHolder = componentManager().getSavedStateHandleHolder();
            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
