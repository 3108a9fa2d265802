/*
 * Hilt-style base for ExchangeRateActivity: it builds one ActivityComponentManager on demand and
 * uses it to inject the activity once a context exists. It also routes default ViewModel creation
 * through Hilt's activity factory and ties a SavedStateHandleHolder to the activity's lifecycle.
 * The constructor registers the injection listener, onCreate fills the holder's extras, and
 * onDestroy clears the holder.
 */
package ad;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.lean.bank.ActivityBase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class ExchangeRateBaseActivity extends ActivityBase implements GeneratedComponentManager {
    /**
     * Null until componentManager is first called; after that it keeps the one manager for the
     * activity's lifetime.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder extrasHolder;
    /**
     * Set to true by ExchangeRateContextListener before it injects, so each instance is injected
     * at most once.
     */
    public boolean injected = false;

    public ExchangeRateBaseActivity(Function1 inflate) {
        super(inflate);
        // Because of this cast, only ExchangeRateActivity or a subclass of it can extend this
        // class; any other subclass throws ClassCastException during construction.
        addOnContextAvailableListener(new ExchangeRateContextListener((ExchangeRateActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field plus componentLock ensure only one ActivityComponentManager is
     * created even if threads race.
     */
    public final ActivityComponentManager componentManager() {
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory so Hilt's activity factory can supply ViewModels,
        // with the default as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extrasHolder is assigned only when the application implements GeneratedComponentManager. Otherwise it stays
        // null, and onDestroy allows for that.
        if (getApplication() instanceof GeneratedComponentManager && (this.extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Runs only while the holder is invalid, so existing extras are not overwritten.
            this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copied into a local so the null check and clear() act on the same reference.
        SavedStateHandleHolder activityComponentState = this.extrasHolder;
        if (activityComponentState != null) {
            activityComponentState.clear();
        }
    }
}
