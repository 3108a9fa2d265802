/*
 * Base for view-binding activities wired into Hilt. The constructor registers a context-available
 * listener, and the component manager is built lazily, once. onCreate hands view-model creation
 * extras to the saved-state holder and onDestroy clears it. View models come from Hilt's activity
 * factory, which wraps the superclass factory.
 */
package nornedex;

import androidx.viewbinding.ViewBinding;
import app.checkout.ContextAvailableListener;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseActivity;
import com.app.velvilix.ui.calling.conference.create_link.CreateNorneDexActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class InjectableBindingActivity<VB extends ViewBinding> extends
        BaseActivity<VB> implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked first check in componentManager never sees a partly built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  /**
   * Stays null unless the application provides components, so onDestroy must check before
   * clearing.
   */
  public SavedStateHandleHolder contextHolder;

  public InjectableBindingActivity(Function1 config) {
    super((Function1<? super LayoutInflater, ? extends VB>) config);
    // The cast requires every instance to be a CreateNorneDexActivity; construction fails for any
    // other subclass.
    addOnContextAvailableListener(new ContextAvailableListener((CreateNorneDexActivity) this, 1));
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Hand the creation extras to the holder when the application provides components.
    if (getApplication() instanceof GeneratedComponentManager) {
      contextHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid, so a holder already set up keeps its own.
      if (contextHolder.isInvalid()){
        contextHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override public final void onDestroy() {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
