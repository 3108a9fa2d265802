package app.painter;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

import kotlin.jvm.functions.Function1;

public abstract class VideoPainterBaseActivity<VB extends ViewBinding> extends BaseEditorActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile publishes the holder safely for the double-checked locking below.
     */
    public volatile ActivityComponentManager cachedComponentManager;

    public final Object componentLock = new Object();

    public SavedStateHandleHolder componentState;

    /**
     * Set by VideoPainterContextListener before injecting to prevent repeated injection.
     */
    public boolean injected = false;

    public VideoPainterBaseActivity(Function1<? super LayoutInflater, ? extends VB> config) {
        super(config);
        // The cast requires every subclass to be a VideoPainterActivity.
        this.addOnContextAvailableListener(new VideoPainterContextListener((VideoPainterActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so only one holder is ever created.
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

        // Component state is only used when the application is a component manager.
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

        SavedStateHandleHolder componentState = this.componentState;
        if (componentState != null) {
            // Clears extras so the state does not keep this activity's data after destroy.
            componentState.clear();
        }
    }
}
