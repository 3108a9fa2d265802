/*
 * Attaches the bill option selection sheet to a fragment-scoped Hilt component. Its two onAttach
 * overloads each prepare a context wrapper and inject the subclass once through
 * generatedComponent, which creates the component manager on first use. getContext returns that
 * wrapper, the inflater is cloned around a wrapper too, and view models are made through Hilt's
 * fragment factory.
 */
package com.galtero.sdk.bottomDialogs.blrs;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ui.listeners.BillOptionSelectionInjector;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_BillOptionSelectionSheet<VB extends ViewBinding>
    extends BaseBottomSheetDialogFragment<VB>
    implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Taken from the host context along with the wrapper; decides whether getContext returns null
   * once the host context is gone.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting so a repeated or nested onAttach does not inject again.
   */
  public boolean injected = false;

  public Hilt_BillOptionSelectionSheet(BillOptionSelectionSheet.BillOptionSelectionSheetBindingInflater bindingInflater) {
    // Unchecked cast through raw Function1; the VB type argument is not checked here.
    super((Function1<? super LayoutInflater, ? extends VB>) (Function1) bindingInflater);
  }

  /**
   * Creates the component manager on first use and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    // Lock-free fast path once the manager exists; the locked recheck prevents two managers when
    // first callers race.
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
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fragment wrapper lets views inflated from it reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null
           || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // The casts need this to be a BillOptionSelectionSheet and the component to implement the
      // injector.
      injected = true;
      ((BillOptionSelectionInjector) generatedComponent())
          .injectBillOptionSelectionSheet(((BillOptionSelectionSheet) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BillOptionSelectionInjector) generatedComponent())
          .injectBillOptionSelectionSheet(((BillOptionSelectionSheet) this));
    }
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models are created here and all others are
    // delegated.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
