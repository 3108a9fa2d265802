/*
 * Ties the link account bottom sheet to a fragment-scoped Hilt component. Attaching creates a
 * context wrapper a single time and injects the subclass through the component, which
 * generatedComponent builds lazily. That wrapper is then what getContext returns and what the
 * layout inflater is cloned around, while view models are created through Hilt's fragment factory.
 */
package com.galtero.sdk.bottomDialogs.bankAccount;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import bankinjectors.LinkAccountBottomSheet_GeneratedInjector;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_LinkAccountBottomSheet<VB extends ViewBinding>
    extends BaseBottomSheetDialogFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Host context wrapped for this fragment; built once in initializeComponentContext and not reset
   * by this class.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LinkAccountBottomSheet(LinkAccountBottomSheet.a bindingInflater) {
    super((Function1<? super LayoutInflater, ? extends VB>) (Function1) bindingInflater);
  }

  /**
   * Creates the component manager on first use and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked: the outer test skips the lock once a manager exists, and the inner one stops
    // two racing first callers from each building one.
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
    // Views inflated through the cloned inflater get a context carrying this fragment's component.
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
    // The casts require the component to implement the injector and this object to be a
    // LinkAccountBottomSheet, else a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((LinkAccountBottomSheet_GeneratedInjector) generatedComponent())
          .injectLinkAccountBottomSheet(((LinkAccountBottomSheet) this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    // If the superclass routes this call into onAttach(Activity), injection has already run there
    // and the injected flag stops the block below from repeating it.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((LinkAccountBottomSheet_GeneratedInjector) generatedComponent())
          .injectLinkAccountBottomSheet(((LinkAccountBottomSheet) this));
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
    // Hilt view models come from this factory; others fall back to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
