package settings;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseActivity;
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

/**
 * Hilt base of the settings screen: owns lazy creation of the component holder, injects the screen
 * when its context becomes available and clears view-model extras on destroy.
 */
public abstract class Hilt_BaseSettingsActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile is needed for the double-checked locking in componentManager to publish a fully
     * built holder.
     */
    public volatile ActivityComponentManager cachedComponentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder componentState;

    /**
     * Set by SettingsContextListener before injecting, so injection never runs twice.
     */
    public boolean injected = false;

    public Hilt_BaseSettingsActivity(Function1<? super LayoutInflater, ? extends VB> config) {
        super(config);
        // The cast requires every subclass to be a BaseSettingsActivity.
        this.addOnContextAvailableListener(new SettingsContextListener((BaseSettingsActivity) this));
    }

    public final ActivityComponentManager componentManager() {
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
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Component state exists only when the application is itself a component manager.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentState = componentManager().getSavedStateHandleHolder();
            if (componentState.isInvalid()) {
                componentState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentState != null) {
            componentState.clear();
        }
    }
}
