/*
 * Base activity for view-binding screens that connects the activity to Hilt. The constructor
 * registers a listener that performs injection once the context is available, and componentManager
 * lazily creates one shared ActivityComponentManager. onCreate hands the manager's
 * SavedStateHandleHolder its creation extras and onDestroy clears it. View-model creation goes
 * through Hilt's default activity factory.
 */
package app.muc;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseActivity;
import com.app.velvilix.ui.registration.activity.RegistrationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

public abstract class ViewBindingActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock;
    public boolean injected;
    public SavedStateHandleHolder extrasHolder;


    public ViewBindingActivity(Function1 config) {
        super((Function1<? super LayoutInflater, ? extends VB>) config);

        this.componentLock = new Object();
        this.injected = false;

        // ComponentActivity dispatches context-available callbacks at the start of its onCreate,
        // so injection happens inside super.onCreate, before the rest of onCreate here runs.
        addOnContextAvailableListener(new ActivityContextListener((RegistrationActivity) this));
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once the manager
     * is set. The second check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super is handed to getActivityFactory, and its result is
        // the factory used.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The holder is only fetched when the application itself is a Hilt component manager, and
        // otherwise extrasHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentState = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = componentState;

            // The default view-model creation extras are given to the holder only while it reports
            // itself invalid; otherwise the extras it already has are kept.
            if (componentState.isInvalid()) {
                componentState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SavedStateHandleHolder extras = this.extrasHolder;
        // extrasHolder is null when onCreate skipped the Hilt branch, and this check skips
        // clearing in that case.
        if (extras != null) {
            extras.clear();
        }
    }
}
