package app.painter;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity;

import kotlin.jvm.functions.Function1;

/**
 * Owns lazy creation of the component holder and clears view-model extras on destroy.
 */
public abstract class ImagePainterBaseActivity<VB extends bindings.LayoutBinding> extends BaseEditorActivity<VB> implements components.ComponentManager {
    /**
     * Volatile is needed for the double-checked locking in componentManager to publish a fully
     * built holder.
     */
    public volatile managers.ActivityComponentHolder cachedComponentManager;

    public final Object componentLock = new Object();

    public managers.ActivityComponentState componentState;

    /**
     * Set by ImagePainterContextListener before injecting, so injection never runs twice.
     */
    public boolean injected = false;

    public ImagePainterBaseActivity(ActivityConfig config) {
        super((Function1<? super LayoutInflater, ? extends VB>) (Function1) config);
        // Registered in the constructor so injection happens before onCreate uses injected fields;
        // the cast requires every subclass to be an ImagePainterActivity.
        this.addOnContextAvailableListener(new ImagePainterContextListener((ImagePainterActivity) this));
    }

    public final managers.ActivityComponentHolder componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one holder.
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

        // Component state exists only when the application is itself a component manager.
        if (getApplication() instanceof components.ComponentManager) {
            componentState = componentManager().componentState();
            if (componentState.isInitialized()) {
                // Creation extras are recorded only for state that is already initialized.
                componentState.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        managers.ActivityComponentState componentState = this.componentState;
        if (componentState != null) {
            // Drops the extras so the state no longer refers to this destroyed activity.
            componentState.creationExtras = null;
        }
    }
}
