/*
 * Gives the confirm-payment fragment Hilt injection on top of the view-binding base fragment. One
 * FragmentComponentManager is created lazily and serves both injection and the view-model factory.
 * onAttach builds a context wrapper once, then injects the concrete ConfirmPaymentFragment a
 * single time through the component's injector interface. getContext and the layout inflater hand
 * out wrapped contexts so code and inflated views can reach that component.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment;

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

import confirmpayment.ConfirmPaymentFragment_GeneratedInjector;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ConfirmPaymentFragment<VB extends ViewBinding>
        extends BaseFragment<VB> implements GeneratedComponentManager {

  public ContextWrapper viewContext;
  /**
   * Holds the get-context-fix flag read when the wrapper was built; while it is false, getContext
   * returns null once the base context is gone.
   */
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
    // Double-checked locking on the volatile field means only one manager is created, even if two
    // threads reach this point together.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_ConfirmPaymentFragment(Function1<? super LayoutInflater, VB> inflateBinding) {
    super(inflateBinding);
  }

  @Override public final Context getContext() {
    // When detached with the flag false this returns null; otherwise the existing or newly built
    // wrapper is returned, never the raw base context.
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
    // A first attach passes because viewContext is still null; a later attach to a different
    // activity throws IllegalStateException.
    Preconditions.checkState(viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      // Members are injected only on the first attach.
      ((ConfirmPaymentFragment_GeneratedInjector) generatedComponent())
              .injectConfirmPaymentFragment((ConfirmPaymentFragment) this);
    }
  }

  /**
   * Same flow without the activity check; the cast fails unless this instance is a
   * ConfirmPaymentFragment.
   */
  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((ConfirmPaymentFragment_GeneratedInjector) generatedComponent())
              .injectConfirmPaymentFragment((ConfirmPaymentFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default and uses it for view models Hilt does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
