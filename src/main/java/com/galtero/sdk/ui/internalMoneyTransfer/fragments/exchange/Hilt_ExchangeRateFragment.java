/*
 * Lets the exchange-rate fragment receive Hilt injection while keeping the view-binding base
 * fragment. Attaching builds a context wrapper once. On the first attach only, it injects the
 * concrete ExchangeRateFragment through a component taken from a lazily created manager. The same
 * wrapping is applied to getContext and the layout inflater, and the view-model factory is routed
 * through Hilt.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange;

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

import exchangerate.ExchangeRateFragment_GeneratedInjector;

public abstract class Hilt_ExchangeRateFragment<VB extends ViewBinding>
        extends BaseFragment<VB> implements GeneratedComponentManager {

  /**
   * Stays null until initContext runs, which happens on attach or on the first getContext call
   * that finds a base context.
   */
  public ContextWrapper viewContext;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public final void initContext() {
    if (viewContext == null) {
      viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lock-free once the manager exists; the synchronized block and second test prevent duplicate
    // managers when first calls run concurrently.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_ExchangeRateFragment(Function1<? super LayoutInflater, VB> inflateBinding) {
    super(inflateBinding);
  }

  /**
   * Before any attach the base context is null and contextReady is false, so this returns null
   * instead of building a wrapper.
   */
  @Override public final Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return viewContext;
  }

  @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps around the inflater so views it inflates get a context linked to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reuse across activities: a wrapper from an earlier attach must belong to the same
    // activity, or IllegalStateException is thrown.
    Preconditions.checkState(viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      // Members are injected only on the first attach.
      ((ExchangeRateFragment_GeneratedInjector) generatedComponent())
              .injectExchangeRateFragment((ExchangeRateFragment) this);
    }
  }

  /**
   * No activity check here; the cast throws ClassCastException if this is not an
   * ExchangeRateFragment.
   */
  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((ExchangeRateFragment_GeneratedInjector) generatedComponent())
              .injectExchangeRateFragment((ExchangeRateFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory sits in front of the default one so injected view models can be built.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
