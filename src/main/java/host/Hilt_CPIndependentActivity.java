package host;

import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelProvider;
import app.lean.bank.ActivityBase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

/**
 * Hilt base of CPIndependentActivity, in the form of the SDK's other activity bases
 * (BillPaymentBaseActivity): the activity component and the Hilt view-model factory for the screens
 * the independent activity hosts.
 */
public abstract class Hilt_CPIndependentActivity extends ActivityBase implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManagerCache;
    public SavedStateHandleHolder creationExtrasHolder;
    public final Object componentLock = new Object();

    public Hilt_CPIndependentActivity(Function1<? super LayoutInflater, ? extends ViewBinding> contentLayoutId) {
        super((Function1) contentLayoutId);
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ActivityComponentManager(this);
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            this.creationExtrasHolder = componentManager().getSavedStateHandleHolder();
            if (this.creationExtrasHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.creationExtrasHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
