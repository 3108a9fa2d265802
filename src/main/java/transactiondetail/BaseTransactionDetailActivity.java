package transactiondetail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

/**
 * Hilt base of TransactionDetailActivity: builds its component lazily and injects it once the context is available.
 */
public abstract class BaseTransactionDetailActivity extends ActivityBase implements GeneratedComponentManager {
    public SavedStateHandleHolder componentState;
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    public BaseTransactionDetailActivity(Function1 activityConfig) {
        super(activityConfig);
        injected = false;
        this.lock = new Object();
        // This is registered in the constructor so it is in place before onCreate dispatches
        // context availability.
        addOnContextAvailableListener(new TransactionDetailContextListener((TransactionDetailActivity)this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The field is volatile, so the unlocked read sees a fully built
        // manager, and the second check under the lock creates it only once.
        if (this.componentManager == null) {
            Object object = this.lock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Object application = this.getApplication();
        // Component state is set up only when the application itself is a GeneratedComponentManager; otherwise
        // componentState stays null.
        if (application instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentState = this.componentManager().getSavedStateHandleHolder();
            this.componentState = componentState;
            // The creation extras are stored only when isInvalid() returns true.
            if (componentState.isInvalid()) {
                this.componentState.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentState = this.componentState;
        // componentState can be null here when the application was not a GeneratedComponentManager. Clearing drops
        // the extras stored in onCreate.
        if (componentState != null) {
            componentState.clear();
        }
    }
}
