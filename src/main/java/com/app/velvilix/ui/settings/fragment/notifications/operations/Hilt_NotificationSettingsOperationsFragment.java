/*
 * Sets up Hilt for the notification operations fragment: the first attach wraps the host context
 * and injects the concrete fragment once through
 * NotificationSettingsOperationsFragment_GeneratedInjector. The component manager is made lazily
 * and shared across threads through a lock and a volatile field. getContext, the layout inflater
 * and the default ViewModel factory all go through Hilt wrappers, so everything this fragment
 * creates sees one graph.
 */
package com.app.velvilix.ui.settings.fragment.notifications.operations;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.notification.settings.NotificationSettingsOperationsFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_NotificationSettingsOperationsFragment<VB extends ViewBinding> extends BaseFragment<VB>
    implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Meaningful only after contextWrapper is set; when true, getContext returns the wrapper even
   * without a base context.
   */
  public boolean usesHiltContext;

  public boolean componentInjected = false;

  public Hilt_NotificationSettingsOperationsFragment(Function1<? super LayoutInflater, ? extends VB> binding) {
    // The binding factory is cast to a raw Function1 before it is handed to BaseFragment.
    super((Function1) binding);
  }

  @Override
  public final Context getContext() {
    // Both conditions hold before attach, so callers get null rather than a wrapper built on a
    // null context.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Guards a single injection; whichever attach overload runs first injects, and the other sees
    // the flag and skips.
    if (!componentInjected) {
      componentInjected = true;
      ((NotificationSettingsOperationsFragment_GeneratedInjector) generatedComponent()).injectNotificationSettingsOperationsFragment((NotificationSettingsOperationsFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // First check without the lock keeps later calls cheap; the inner check prevents a duplicate
    // manager when threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    // Built from the base context once; a later attach reuses it, so onAttach(Activity) verifies
    // it still matches the host.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the kept wrapper points at another activity, as when an
    // instance is reattached to a new host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((NotificationSettingsOperationsFragment_GeneratedInjector) generatedComponent()).injectNotificationSettingsOperationsFragment((NotificationSettingsOperationsFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a Hilt context wrapper, so views inflated from it can reach the fragment's
    // component.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                    inflater,
                    this));
  }
}
