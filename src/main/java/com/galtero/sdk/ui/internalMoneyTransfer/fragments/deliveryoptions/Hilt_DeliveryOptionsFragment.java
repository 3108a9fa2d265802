/*
 * Supplies Hilt injection for the delivery-options fragment on top of the view-binding base
 * fragment. The first onAttach wraps the host context and injects the concrete
 * DeliveryOptionsFragment through its injector interface. The component comes from a manager that
 * is created lazily and shared with the view-model factory. Wrapped contexts from getContext and
 * the layout inflater let later lookups reach the same component.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions;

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

import delivery.DeliveryOptionsFragment_GeneratedInjector;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_DeliveryOptionsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

  public ContextWrapper viewContext;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public final void initContext() {
    if (viewContext == null) {
      viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only together with the wrapper, so the flag keeps the value seen on the first call.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The manager is created at most once per fragment; componentLock serialises creation, and
    // volatile makes the result visible to other threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_DeliveryOptionsFragment(Function1<? super LayoutInflater, ? extends VB> inflateBinding) {
    super(inflateBinding);
  }

  @Override public final Context getContext() {
    // Example: after detach with the flag false, super.getContext() is null and this returns null;
    // with the flag true, the old wrapper comes back.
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
    // Skipped on the first attach because viewContext is null; afterwards, findActivity on the
    // wrapper must equal the new activity or this throws.
    Preconditions.checkState(viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      // Members are injected only on the first attach.
      ((DeliveryOptionsFragment_GeneratedInjector) generatedComponent()).injectDeliveryOptionsFragment((DeliveryOptionsFragment) this);
    }
  }

  /**
   * Context overload: same wrapper and one-time injection, with no activity check.
   */
  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((DeliveryOptionsFragment_GeneratedInjector) generatedComponent()).injectDeliveryOptionsFragment((DeliveryOptionsFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models from the default factory go through Hilt's factory, which keeps the superclass
    // one as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
