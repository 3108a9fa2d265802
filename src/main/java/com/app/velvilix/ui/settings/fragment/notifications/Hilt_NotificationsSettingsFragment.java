/*
 * Attaches the notifications settings fragment to Hilt by wrapping its host context on first
 * attach and injecting it through NotificationsSettingsFragment_GeneratedInjector. The component
 * manager is created once, on first demand, under componentLock. Both attach overloads share the
 * same wrapper and injection flag, so injection runs once. The binding factory is passed to a
 * BaseFragment with no type argument, so the binding type is not carried by this class.
 */
package com.app.velvilix.ui.settings.fragment.notifications;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import notificationsettings.NotificationsSettingsFragment_GeneratedInjector;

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

public abstract class Hilt_NotificationsSettingsFragment extends BaseFragment
    implements GeneratedComponentManager {
  /**
   * Volatile because generatedComponent reads it outside the lock before deciding whether to
   * synchronize.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Set in the same step as contextWrapper; if true, getContext still returns the wrapper after
   * the base context becomes null.
   */
  public boolean usesHiltContext;

  public boolean componentInjected = false;

  public Hilt_NotificationsSettingsFragment(Function1<? super LayoutInflater, ViewBinding> binding) {
    super(binding);
  }

  @Override
  public final Context getContext() {
    // Before attach this returns null, because no wrapper exists and the flag is still false.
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
    // The flag is set before the injector call, so if the other onAttach overload runs later it
    // finds it true and skips.
    if (!componentInjected) {
      componentInjected = true;
      ((NotificationsSettingsFragment_GeneratedInjector) generatedComponent()).injectNotificationsSettingsFragment((NotificationsSettingsFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created only while still null inside the lock, so concurrent first calls share a
          // single manager.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // Runs only while no wrapper exists; every later call keeps the first wrapper and its flag.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects an attach whose activity differs from the one the stored wrapper came from, throwing
    // IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((NotificationsSettingsFragment_GeneratedInjector) generatedComponent()).injectNotificationsSettingsFragment((NotificationsSettingsFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the default factory so ViewModels obtained without a factory can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                    inflater,
                    this));
  }
}
