/*
 * Base class for MigrationUpdateFragment that wires Hilt into the fragment's lifecycle. The first
 * onAttach creates a FragmentContextWrapper around the host context, builds the
 * FragmentComponentManager on demand, and injects fields once through
 * MigrationUpdateFragment_GeneratedInjector. The overridden getContext, layout inflater and
 * default view model factory all draw on that component.
 */
package com.app.velvilix.ui.apptransfer.migrationUpdate;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_MigrationUpdateFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean contextReady;

  /**
   * Volatile so the unlocked null check in generatedComponent never sees a partly constructed
   * manager.
   */
  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The binding function's result type is exactly VB here, with no wildcard on the upper bound.
   */
  public Hilt_MigrationUpdateFragment(Function1<? super LayoutInflater, VB> bindName) {
    super(bindName);
  }

  /**
   * @return The component managing this.
   */
  @Override
  public final Object generatedComponent() {
    // The first check skips the lock once the manager exists; the second check, under
    // componentLock, prevents two threads from each creating a manager.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  /**
   * @return the context wrapped for the fragment component.
   */
  @Override
  public final Context getContext() {
    // When detached with the flag off, this yields null. Otherwise initComponentContext is a no-op
    // if a wrapper already exists, and that wrapper is returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // Captured only when the wrapper is first built; later contexts do not change it.
        contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Guards against injecting twice when both the Context and Activity overloads fire.
    if (!injected) {
      injected = true;
      ((MigrationUpdateFragment_GeneratedInjector) generatedComponent()).injectMigrationUpdateFragment(UnsafeCasts.<MigrationUpdateFragment>unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context before cloning so views created from it can look up the
    // fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Fails with IllegalStateException if an earlier wrapper belongs to a different activity than
    // the one now attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((MigrationUpdateFragment_GeneratedInjector) generatedComponent()).injectMigrationUpdateFragment(UnsafeCasts.<MigrationUpdateFragment>unsafeCast(this));
    }
  }
}
