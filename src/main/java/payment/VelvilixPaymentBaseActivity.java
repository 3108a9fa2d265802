/*
 * Hilt plumbing for the payment activity. The constructor registers ActivityContextListener so
 * injection runs once the context exists. generatedComponent lazily builds one
 * ActivityComponentManager per activity, and view models come from Hilt's activity factory wrapped
 * around the default one. onCreate links the manager's SavedStateHandleHolder when the application
 * is itself a generated component manager, and onDestroy clears that holder.
 */
package payment;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class VelvilixPaymentBaseActivity extends ActivityBase implements GeneratedComponentManager {
    /**
     * The field is volatile so the double-checked lock in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean componentInjected = false;
    public SavedStateHandleHolder componentHolder;

    public VelvilixPaymentBaseActivity() {
        super(null);
        // The cast requires every concrete subclass to be a VelvilixPaymentActivity; any other
        // subclass fails with ClassCastException while being constructed.
        addOnContextAvailableListener(new ActivityContextListener((VelvilixPaymentActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        if (app instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            // The holder is stored for onDestroy; it stays null when the application is not a
            // GeneratedComponentManager.
            componentHolder = holder;
            if (holder.isInvalid()) {
                // Creation extras are stored only when the holder reports itself invalid.
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = componentHolder;
        // The holder is null when onCreate skipped it, and then there is nothing to clear.
        if (holder != null) {
            holder.clear();
        }
    }
}
