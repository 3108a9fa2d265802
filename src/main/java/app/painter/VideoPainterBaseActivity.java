package app.painter;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

import kotlin.jvm.functions.Function1;

public abstract class VideoPainterBaseActivity<VB extends bindings.LayoutBinding> extends BaseEditorActivity<VB> implements components.ComponentManager {
    /**
     * Volatile publishes the holder safely for the double-checked locking below.
     */
    public volatile managers.ActivityComponentHolder cachedComponentManager;

    public final Object componentLock = new Object();

    public managers.ActivityComponentState componentState;

    /**
     * Set by VideoPainterContextListener before injecting to prevent repeated injection.
     */
    public boolean injected = false;

    public VideoPainterBaseActivity(ActivityConfig config) {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) config);
        // The cast requires every subclass to be a VideoPainterActivity.
        this.addOnContextAvailableListener(new VideoPainterContextListener((VideoPainterActivity) this));
    }

    public final managers.ActivityComponentHolder componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so only one holder is ever created.
                if (cachedComponentManager == null) {
                    cachedComponentManager = new managers.ActivityComponentHolder(this);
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
        return viewmodels.ActivityViewModelFactories.create(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Component state is only used when the application is a component manager.
        if (getApplication() instanceof components.ComponentManager) {
            componentState = componentManager().componentState();
            if (componentState.isInitialized()) {
                componentState.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        managers.ActivityComponentState componentState = this.componentState;
        if (componentState != null) {
            // Clears extras so the state does not keep this activity's data after destroy.
            componentState.creationExtras = null;
        }
    }
}
