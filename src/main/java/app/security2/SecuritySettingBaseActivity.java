/*
 * Hilt-style base for SecuritySettingActivity. It lazily creates one ActivityComponentManager,
 * exposes that manager's generated component, and routes default ViewModel creation through Hilt's
 * activity factory. Construction registers a context listener that injects the activity once;
 * onCreate attaches the saved-state holder and onDestroy clears it.
 */
package app.security2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.securitySetting.SecuritySettingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class SecuritySettingBaseActivity extends ActivityBase implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder componentHolder;

    public final Object lock = new Object();
    /**
     * Set by SecuritySettingInjectorListener before it injects, so injection runs at most once per
     * instance.
     */
    public boolean injected = false;

    public SecuritySettingBaseActivity(Function1 updateTabConfig) {
        super(updateTabConfig);

        // Because of the cast, any subclass other than SecuritySettingActivity throws
        // ClassCastException during construction.
        addOnContextAvailableListener(
                new SecuritySettingInjectorListener((SecuritySettingActivity) this)
        );
    }


    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The holder is only fetched when the Application is itself a generated component manager;
        // otherwise componentHolder stays null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {

            componentHolder =
                    componentManager().getSavedStateHandleHolder();

            if (componentHolder.isInvalid()) {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }


}
