/*
 * Connects the bank selection bottom sheet to a fragment-scoped Hilt component. On attach it
 * builds one context wrapper, creates the component on demand through generatedComponent, and
 * injects the subclass once. getContext and the layout inflater then both expose wrapped contexts,
 * and view models go through Hilt's fragment factory.
 */
package com.galtero.sdk.bottomDialogs.bankAccount;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.bank.callbacks.BankSelectionBottomSheet_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_BankSelectionBottomSheet<VB extends ViewBinding>
    extends BaseBottomSheetDialogFragment<VB>
    implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Captured with the wrapper; when true, getContext keeps returning the wrapper after the host
   * context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so threads that skip the lock still see a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes injection run once even if both onAttach overloads fire for one attach.
   */
  public boolean injected = false;

  public Hilt_BankSelectionBottomSheet(BankSelectionBottomSheet.BankSelectionBottomSheetBindingInflater bindingInflater) {
    // Casting through raw Function1 lets the inflater reach a base that expects a VB-typed
    // function; only the Function1 part is checked at runtime.
    super((Function1<? super LayoutInflater, ? extends VB>) (Function1) bindingInflater);
  }

  /**
   * Creates the component manager on first use and returns its component.
   */
  @Override
  public final Object generatedComponent() {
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
    // With no host context, before attach or after detach unless the fix is disabled, callers get
    // null instead of a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing wrapper must belong to this same activity; it is never rebuilt, so a second
    // attach to another activity fails here.
    Preconditions.checkState(componentContext == null
           || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BankSelectionBottomSheet_GeneratedInjector) generatedComponent())
          .injectBankSelectionBottomSheet(((BankSelectionBottomSheet) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BankSelectionBottomSheet_GeneratedInjector) generatedComponent())
          .injectBankSelectionBottomSheet(((BankSelectionBottomSheet) this));
    }
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext(), since getContext() would call back into this method through the
      // override.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
