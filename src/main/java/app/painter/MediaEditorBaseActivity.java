package app.painter;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import com.app.velvilix.base.BaseActivity;
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity;

import kotlin.jvm.functions.Function1;

/**
 * Owns lazy creation of the component holder and clears view-model extras on destroy.
 */
public abstract class MediaEditorBaseActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile is needed for the double-checked locking in componentManager to publish a fully
     * built holder.
     */
    public volatile ActivityComponentManager cachedComponentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder componentState;

    /**
     * Set by MediaEditorContextListener before injecting, so injection never runs twice.
     */
    public boolean injected = false;

    public MediaEditorBaseActivity(Function1<? super LayoutInflater, ? extends VB> config) {
        super(config);
        // Registered in the constructor so injection happens before onCreate uses injected fields;
        // the cast requires every subclass to be a MediaEditorActivity.
        this.addOnContextAvailableListener(new MediaEditorContextListener((MediaEditorActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one holder.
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Component state exists only when the application is itself a component manager.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentState = componentManager().getSavedStateHandleHolder();
            if (componentState.isInvalid()) {
                // Creation extras are recorded only while the holder has none yet.
                componentState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SavedStateHandleHolder componentState = this.componentState;
        if (componentState != null) {
            // Drops the extras so the state no longer refers to this destroyed activity.
            componentState.clear();
        }
    }
}
