/*
 * Gives the confirm bill payment fragment a lazily created component, a context wrapper tied to
 * that component and a view model factory that draws on it. Attachment drives the setup: the first
 * onAttach builds the wrapper, then casts the component to FragmentCallback and calls accept with
 * this fragment. After that, getContext returns the wrapper, and onGetLayoutInflater clones the
 * inflater into a wrapped context, so views inflated for the fragment also see the component.
 */
package com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment;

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

import com.galtero.sdk.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.billpayment.confirm.FragmentCallback;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ConfirmBillPaymentFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

  /**
   * Set once and kept for the fragment's lifetime; no code here resets it to null.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the FragmentGetContextFix flag; if true, getContext still returns the wrapper once
   * the base context is gone.
   */
  public boolean contextAvailable;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ConfirmBillPaymentFragment(Function1<?super LayoutInflater, VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // The unsynchronised test avoids locking after the first call; the second test, under the
    // lock, keeps the manager a single instance.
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
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed in as the delegate for the component-aware factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // super.getContext is used here, not getContext, which would loop back into this method.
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

    // contextWrapper is never replaced, so the check above throws IllegalArgumentException instead
    // of keeping a wrapper over an earlier activity.
    ensureContextWrapper();
    // Without this flag, accept would run twice when both onAttach overloads are called for one
    // attach.
    if (!injected) {
      injected = true;
      ((FragmentCallback) this.generatedComponent())
          .accept((ConfirmBillPaymentFragment) this);
    }
  }

  // Injection happens only once, in whichever onAttach callback runs first.
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentCallback) this.generatedComponent())
          .accept((ConfirmBillPaymentFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater so views are inflated with the wrapped context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper per call, around the inflater, rather than reusing contextWrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
