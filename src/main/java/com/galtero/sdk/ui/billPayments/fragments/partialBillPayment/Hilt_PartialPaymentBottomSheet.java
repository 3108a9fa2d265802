/*
 * Supplies the partial payment bottom sheet with a lazily built component, a context wrapper bound
 * to it and a view model factory that uses it. The first onAttach to run sets up the wrapper, then
 * casts the component to PartialPaymentCallback and calls onPartialPaymentSheet with this sheet,
 * once only. getContext returns that wrapper, and onGetLayoutInflater clones the inflater into a
 * wrapped context so that views inflated for the sheet use the wrapper instead of the host's
 * context.
 */
package com.galtero.sdk.ui.billPayments.fragments.partialBillPayment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.payment.callback.PartialPaymentCallback;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_PartialPaymentBottomSheet<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {

  /**
   * Assigned once by ensureContextWrapper; it keeps the context from the first attach for the
   * sheet's lifetime.
   */
  public ContextWrapper contextWrapper;

  /**
   * Comes from the FragmentGetContextFix flag; when true, getContext returns the wrapper even with
   * no base context.
   */
  public boolean contextAvailable;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PartialPaymentBottomSheet(Function1<? super LayoutInflater, VB> bindingInflater) {
    // The cast through raw Function1 only changes the static type; the base class receives the
    // same inflater object.
    super((Function1<? super LayoutInflater, ? extends VB>) (Function1) bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Unlocked check first for speed, then a locked re-check so only one manager is ever assigned.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null while unattached unless contextAvailable allows the wrapper to be returned
    // anyway.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory, passed as the delegate, in one that uses this sheet's component.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext avoids recursion, since getContext calls ensureContextWrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if contextWrapper's activity is the given activity.
    Preconditions.checkArgument(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    // The check above throws IllegalArgumentException when the stored wrapper belongs to a
    // different activity, because it would never be rebuilt.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PartialPaymentCallback) this.generatedComponent())
          .onPartialPaymentSheet((PartialPaymentBottomSheet) this);
    }
  }

  // Injection happens only once, in whichever onAttach callback runs first.
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PartialPaymentCallback) this.generatedComponent())
          .onPartialPaymentSheet((PartialPaymentBottomSheet) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater so views are inflated with the wrapped context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the inflater is made on every call; the stored contextWrapper is not
    // used.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
