package app.chat.tasks;

import android.os.Bundle;

import androidx.lifecycle.l0_2;

import com.app.velvilix.base.BaseMainActivity;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that owns a lazily created component manager and the extras state tied to the
 * activity lifecycle.
 */
public abstract class ComponentActivityBase extends BaseMainActivity implements GeneratedComponentManager {
    public activitycomponents.ActivityComponentState extrasHolder;
    public volatile activitycomponents.ComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set by MainActivityContextListener so injection runs only once per activity instance.
     */
    public boolean injected = false;

    public ComponentActivityBase() {
        // Registered in the constructor so injection runs before onCreate uses any injected
        // fields.
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    /**
     * Double-checked locking: the volatile field lets the first null check skip the lock once the
     * manager exists.
     */
    public final activitycomponents.ComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new activitycomponents.ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final l0_2.c_2 getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this activity.
        return HiltViewModelFactory.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The state is only read when the application is a GeneratedComponentManager, and extras
        // are stored only when the state reports ready.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = componentManager().componentState()).isReady()) {
            this.extrasHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        // Extras are dropped after destroy so the state object does not keep references to this
        // activity's creation extras.
        super.onDestroy();
        activitycomponents.ActivityComponentState activityComponentState = this.extrasHolder;
        if (activityComponentState != null) {
            activityComponentState.extras = null;
        }
    }
}
