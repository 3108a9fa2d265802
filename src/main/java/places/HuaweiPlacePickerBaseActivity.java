/*
 * Huawei place picker base on top of the camera activity that ties it into Hilt.
 * HuaweiPlaceContextListener injects members when a context appears, and the component manager is
 * built lazily, once. onCreate supplies view-model creation extras to the saved-state holder, and
 * onDestroy releases it.
 */
package places;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.CameraBaseActivity;
import com.app.velvilix.ui.googleplaces.HuaweiPlacePickerActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class HuaweiPlacePickerBaseActivity extends
        CameraBaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Guard that HuaweiPlaceContextListener checks and sets, limiting injection to one run per
   * activity.
   */
  public boolean injected = false;

  /**
   * Null until onCreate finds a component-providing application, hence the null check in
   * onDestroy.
   */
  public SavedStateHandleHolder contextHolder;

  public HuaweiPlacePickerBaseActivity(Function1<? super LayoutInflater, ? extends ViewBinding> inflate) {
    super(inflate);
    // Every instance must be a HuaweiPlacePickerActivity; the cast fails construction for any
    // other subclass.
    addOnContextAvailableListener(new HuaweiPlaceContextListener((HuaweiPlacePickerActivity) this));
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hand the creation extras to the holder when the application provides components.
    if (getApplication() instanceof GeneratedComponentManager) {
      contextHolder = componentManager().getSavedStateHandleHolder();
      if (contextHolder.isInvalid()){
        contextHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (contextHolder != null){
      contextHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the inherited one, so Hilt view models get injected and others
    // are built as before.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
