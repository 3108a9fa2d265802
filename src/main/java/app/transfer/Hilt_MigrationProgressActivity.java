package app.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.functions.Function1;

/**
 * Hilt base of MigrationProgressActivity: MigrationProgressInjector injects it once its context is available.
 */
public abstract class Hilt_MigrationProgressActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_MigrationProgressActivity(
      Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
    addOnContextAvailableListener(new MigrationProgressInjector(this));
  }

  private void initSavedStateHandleHolder() {
    // This applies only when the application is itself a component manager. Otherwise
    // savedStateHandleHolder stays null, which onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final ActivityComponentManager lazyComponentManager() {
    ActivityComponentManager cM = componentManager;
    if (cM == null) {
      synchronized (componentManagerLock) {
        cM = componentManager;
        if (cM == null) {
          componentManager = cM = createComponentManager();
        }
      }
    }
    return cM;
  }
}
