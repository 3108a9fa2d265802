/*
 * Base for WebRTC call activities, with a generic view binding type, that connects each one to a
 * Hilt activity component. The constructor hands the configuration function to ActivityBase and
 * registers a context listener that injects once. componentManager lazily creates a single
 * ActivityComponentManager that generatedComponent and onCreate share. onCreate keeps the
 * saved-state holder only when the application is a component manager, and onDestroy clears it if
 * present.
 */
package app.calling.screen;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.lean.bank.ActivityBase;
import com.app.velvilix.ui.calling.activity.WebrtcCallActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class WebrtcCallBaseActivity<VB extends ViewBinding> extends ActivityBase implements GeneratedComponentManager {
    /**
     * Assigned only in onCreate when the application is a GeneratedComponentManager; otherwise it
     * stays null, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Read and set by WebrtcContextListener so injection runs at most once.
     */
    public boolean injected = false;

    public WebrtcCallBaseActivity(Function1 activityConfig) {
        super(activityConfig);
        // Casting this throws ClassCastException in the constructor for any subclass that is not a
        // WebrtcCallActivity.
        addOnContextAvailableListener(new WebrtcContextListener((WebrtcCallActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            // The second null check inside the lock stops two racing threads from creating two
            // managers.
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can build view models, falling back to the wrapped
        // factory for other types.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();

        if (application instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // Extras are filled only when the holder reports itself invalid; a valid holder keeps
            // what it already has.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder branch, so it must be checked before clear.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

}
