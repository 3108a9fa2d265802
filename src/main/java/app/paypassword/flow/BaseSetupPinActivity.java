/*
 * Hilt base activity for the payment-password setup screen. The constructor registers a context
 * listener that injects members once. componentManager lazily builds the shared
 * ActivityComponentManager behind generatedComponent. onCreate captures a SavedStateHandleHolder
 * and fills its extras when invalid. onDestroy clears that holder.
 */
package app.paypassword.flow;

import app.lean.bank.ActivityBase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

public abstract class BaseSetupPinActivity extends ActivityBase implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked lazy init in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by SetupPinContextListener before injecting, so member injection happens at most once
     * per instance.
     */
    public boolean injected = false;
    /**
     * Stays null unless onCreate found a Hilt-enabled application; onDestroy relies on that.
     */
    public SavedStateHandleHolder retainedHandle;

    public BaseSetupPinActivity(Function1 inflater) {
        super(inflater);
        // Casts this to SetupPaymentPasswordActivity, so construction fails for any other
        // subclass. Injection runs once a context is available, before the subclass uses injected
        // fields.
        addOnContextAvailableListener(new SetupPinContextListener((SetupPaymentPasswordActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be supplied through Hilt's activity
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. The unsynchronized read avoids locking after the first call, and the
     * second check stops two threads both creating a manager.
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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the application is not a Hilt component holder. retainedHandle then stays
        // null and onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder activityComponentState = componentManager().getSavedStateHandleHolder();
            this.retainedHandle = activityComponentState;
            // An invalid holder has no extras yet, so it gets the activity's default creation
            // extras.
            if (activityComponentState.isInvalid()) {
                activityComponentState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponentState = this.retainedHandle;
        if (activityComponentState != null) {
            // Clears the captured holder's state when the activity is destroyed.
            activityComponentState.clear();
        }
    }
}
