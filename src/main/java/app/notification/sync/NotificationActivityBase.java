/*
 * A Hilt base activity for the notification list. It creates one ActivityComponentManager per
 * activity on first use. The constructor registers a NotificationContextListener, which injects
 * the activity through generatedComponent once its context is available. onCreate fetches the
 * SavedStateHandleHolder from that manager and gives it creation extras when needed, and onDestroy
 * clears it. The default view-model factory is wrapped so Hilt can supply view models.
 */
package app.notification.sync;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import app.lean.bank.ActivityBase;

import com.galtero.sdk.ui.notification.NotificationListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.jvm.functions.Function1;

public abstract class NotificationActivityBase<VB extends ViewBinding> extends ActivityBase implements GeneratedComponentManager {
  /**
   * The field is volatile so the double-checked lock in componentManager hands other threads a
   * fully built manager.
   */
  public volatile ActivityComponentManager cachedComponentManager;
  public final Object componentLock = new Object();
  public SavedStateHandleHolder lifecycleHelper;
  /**
   * NotificationContextListener sets this flag, so injection runs only once even if the context
   * becomes available again.
   */
  public boolean injected = false;

  public final ActivityComponentManager componentManager() {
    // The outer check skips locking once the manager exists. The inner check, under componentLock,
    // stops two threads from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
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

  public NotificationActivityBase(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
    // The cast means only a NotificationListActivity can extend this class; any other subclass
    // fails with ClassCastException during construction.
    addOnContextAvailableListener(new NotificationContextListener((NotificationListActivity) this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // lifecycleHelper stays null unless the application implements GeneratedComponentManager, which is why onDestroy
    // checks for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      ActivityComponentManager componentManager = componentManager();
      lifecycleHelper = componentManager.getSavedStateHandleHolder();
      // An invalid holder has no extras yet, so it is given this activity's default view-model
      // creation extras.
      if (lifecycleHelper.isInvalid()) {
        lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder activityComponentState = lifecycleHelper;
    if (activityComponentState != null) {
      activityComponentState.clear();
    }
  }
}
