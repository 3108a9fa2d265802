/*
 * Adds Hilt injection to the search fragment, which is built on the view-binding base fragment.
 * The component returned by the lazily created manager is cast to SearchComponent. It injects the
 * concrete SearchFragment once, on the first attach. getContext and the layout inflater hand out
 * wrappers linked to this fragment, and view models go through Hilt's factory.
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

import lookup.SearchComponent;

public abstract class Hilt_SearchFragment<VB extends ViewBinding>
        extends BaseFragment<VB> implements GeneratedComponentManager {

  /**
   * Built once from the base context; after detach it may still be returned, depending on
   * contextReady.
   */
  public ContextWrapper viewContext;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Marked true before injecting, so an injection that throws is not retried on a later attach.
   */
  public boolean injected = false;

  public final void initContext() {
    if (viewContext == null) {
      viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Checks, locks, then checks again, so concurrent first callers end up sharing one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_SearchFragment(Function1<? super LayoutInflater, ? extends VB> inflateBinding) {
    super(inflateBinding);
  }

  @Override public final Context getContext() {
    // Returns null when there is no base context, unless the flag read at wrapping time was true.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return viewContext;
  }

  @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A copy of the inflater bound to a wrapped context, so views inflated with it are linked to
    // this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check holds trivially on the first attach; later, the wrapper's activity must match or
    // IllegalStateException is thrown.
    Preconditions.checkState(viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      // Members are injected only on the first attach.
      ((SearchComponent) generatedComponent()).injectSearchFragment((SearchFragment) this);
    }
  }

  /**
   * Same injection path without the activity check; the cast requires a SearchFragment instance.
   */
  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((SearchComponent) generatedComponent()).injectSearchFragment((SearchFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default, which serves view models Hilt does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
