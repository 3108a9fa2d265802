package app.home;

import dagger.hilt.internal.GeneratedComponentManager;
import app.components.managers.ActivityComponentState;
import app.components.managers.ComponentManager;
import app.lean.bank.ActivityBase;
import app.viewmodels.HiltViewModelFactory;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.ui.navigation.HomeActivity;

import kotlin.jvm.functions.Function1;

public abstract class HomeBaseActivity extends ActivityBase implements GeneratedComponentManager {
    public volatile ComponentManager componentManagerCache;
    public ActivityComponentState creationExtrasHolder;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    /**
     * Double-checked locking: the volatile field plus the lock make all threads see one
     * ComponentManager.
     */
    public final ComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Component state is tracked only when the application provides generated components.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.creationExtrasHolder = componentManager().getComponentState();
            // Creation extras are stored only when the state is invalid, so valid extras are kept.
            if (this.creationExtrasHolder.isInvalid()) {
                this.creationExtrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the extras on destroy stops the state from holding this activity's extras
        // longer than its life.
        ActivityComponentState activityComponentState = this.creationExtrasHolder;
        if (activityComponentState != null) {
            activityComponentState.extras = null;
        }
    }

    public HomeBaseActivity(ActivityConfig contentLayoutId) {
        super((Function1) contentLayoutId);
        // Registered in the constructor so injection runs before onCreate, once a context exists.
        addOnContextAvailableListener(new HomeActivityContextListener((HomeActivity) this));
    }
}
