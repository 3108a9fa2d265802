package updatephone;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;


/**
 * Hilt base of UpdatePhoneNumberActivity: owns the lazily built component and injects the activity once its
 * context is available, before onCreate runs.
 */
public abstract class UpdatePhoneBaseActivity<VB extends ViewBinding> extends ActivityBase implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public UpdatePhoneBaseActivity(Function1<? super android.view.LayoutInflater, ? extends VB> activityConfig) {
        super((Function1) activityConfig);
        addOnContextAvailableListener(context -> {
            // The injected flag keeps injection to once even if the context becomes available again.
            if (injected) {
                return;
            }
            injected = true;
            ((UpdatePhoneInjector) generatedComponent()).injectUpdatePhoneNumberActivity((UpdatePhoneNumberActivity) this);
        });
    }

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
            holder.clear();
        }
    }
}
