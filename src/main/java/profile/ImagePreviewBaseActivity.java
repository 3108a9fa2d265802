/*
 * Base activity that connects an ImagePreviewActivity to a generated dependency component. The
 * constructor registers an ImagePreviewInjector, which later checks and sets the injected flag and
 * calls generatedComponent. That call builds at most one ActivityComponentManager per instance.
 * onCreate fetches the manager's SavedStateHandleHolder only when the application is itself a
 * component manager, and onDestroy clears that holder.
 */
package profile;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.myProfile.ImagePreviewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

public abstract class ImagePreviewBaseActivity extends ActivityBase implements GeneratedComponentManager {
    public SavedStateHandleHolder componentHolder;
    /**
     * Declared volatile so that the double-checked creation in componentManager hands other
     * threads a fully built manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    /**
     * Lock used only while creating cachedComponentManager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ImagePreviewBaseActivity(Function1 activityConfig) {
        super(activityConfig);
        // The cast means every concrete subclass must be an ImagePreviewActivity, or construction
        // throws ClassCastException.
        addOnContextAvailableListener(new ImagePreviewInjector((ImagePreviewActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        // The first unlocked check skips locking once a manager exists. The second check, inside
        // the lock, stops two racing threads from each building a manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to the component's activity factory and passes the superclass factory as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched and assigned only when the application is a component manager, and
        // otherwise componentHolder stays null. Extras are set only when that holder reports
        // itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.componentHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityComponentState = this.componentHolder;
        // Null when onCreate skipped the holder lookup, so there is nothing to clear.
        if (activityComponentState != null) {
            activityComponentState.clear();
        }
    }
}
