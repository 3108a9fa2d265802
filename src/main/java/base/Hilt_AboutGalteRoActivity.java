package base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.settings.AboutGalteRoActivity;
import com.galtero.sdk.ui.settings.AboutGalteRoActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

/**
 * Hilt base of AboutGalteRoActivity, in the form of the SDK's other activity bases: the activity
 * component, the Hilt view-model factory, and injection once the context is available.
 */
public abstract class Hilt_AboutGalteRoActivity<VB extends ViewBinding> extends ActivityBase implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AboutGalteRoActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        super((Function1) inflate);
        addOnContextAvailableListener(context -> {
            // Injects once, even if the context becomes available again.
            if (injected) {
                return;
            }
            injected = true;
            ((AboutGalteRoActivity_GeneratedInjector) generatedComponent())
                    .injectAboutGalteRoActivity((AboutGalteRoActivity) this);
        });
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
