package web;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.page.WebPageActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

import webclient.WebClientInjector;

/**
 * Hilt base of WebPageActivity, in the form of the SDK's other activity bases: the activity component, the
 * Hilt view-model factory, and injection once the context is available, before onCreate runs.
 */
public abstract class WebBaseActivity extends ActivityBase implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public WebBaseActivity(Function1 activityConfig) {
        super(activityConfig);
        addOnContextAvailableListener(context -> {
            // The injected flag keeps injection to once even if the context becomes available again.
            if (injected) {
                return;
            }
            injected = true;
            ((WebClientInjector) generatedComponent()).injectWebPageActivity((WebPageActivity) this);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
