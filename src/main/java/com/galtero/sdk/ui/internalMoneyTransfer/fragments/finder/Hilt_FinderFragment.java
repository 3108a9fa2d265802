/*
 * Connects the finder fragment to Hilt while it extends the view-binding base fragment. A
 * FragmentComponentManager is built lazily under a lock. On the first attach, its component
 * injects the concrete FinderFragment. The host context is wrapped once and getContext returns
 * that wrapper, the inflater is cloned with a similar wrapper, and Hilt's factory wraps the
 * default view-model factory.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import lookup.FinderFragment_GeneratedInjector;

public abstract class Hilt_FinderFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

  public ContextWrapper viewContext;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * One flag covers both attach overloads, so whichever runs first does the injection.
   */
  public boolean injected = false;

  public final void initContext() {
    if (viewContext == null) {
      // Guarded by the null test, so the wrapper and the flag are set together exactly once.
      viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Created at most once; later calls read the volatile field without taking the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_FinderFragment(Function1<? super LayoutInflater, VB> inflateBinding) {
    super(inflateBinding);
  }

  @Override public final Context getContext() {
    // Null only when detached with the flag false; in every other case an existing wrapper is
    // reused.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return viewContext;
  }

  @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on a first attach; reattaching to another activity fails the check with
    // IllegalStateException.
    Preconditions.checkState(viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      // Members are injected only on the first attach.
      ((FinderFragment_GeneratedInjector) generatedComponent()).injectFinderFragment((FinderFragment) this);
    }
  }

  /**
   * The Context overload does the same injection without checking the activity.
   */
  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((FinderFragment_GeneratedInjector) generatedComponent()).injectFinderFragment((FinderFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands view-model creation to Hilt, with the superclass factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
