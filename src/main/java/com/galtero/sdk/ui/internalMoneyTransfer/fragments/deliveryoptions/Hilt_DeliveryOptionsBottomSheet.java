/*
 * Adds Hilt injection to the delivery-options bottom sheet, which extends the view-binding
 * bottom-sheet dialog base. The sheet lazily owns one FragmentComponentManager. On attach it wraps
 * the host context once, then casts the component to its injector interface to inject the concrete
 * DeliveryOptionsBottomSheet. Contexts and inflaters handed out afterwards are wrapped so they
 * lead back to this sheet's component.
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
import com.galtero.sdk.base.BaseBottomSheetDialogFragment;

import delivery.DeliveryOptionsBottomSheet_GeneratedInjector;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_DeliveryOptionsBottomSheet<VB extends ViewBinding>
        extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {

  public ContextWrapper viewContext;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Flipped before the inject call, so neither a second attach nor a retry after an exception
   * injects again.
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
    // The outer check avoids locking once the manager exists; the inner one stops racing threads
    // from building two.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_DeliveryOptionsBottomSheet(Function1<? super LayoutInflater, ? extends VB> inflateBinding) {
    super(inflateBinding);
  }

  @Override public final Context getContext() {
    // Both conditions must hold to return null: no base context, and the flag read when wrapping
    // was false.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return viewContext;
  }

  @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views it inflates get a context tied to this
    // sheet.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against reattaching to another activity: once a wrapper exists, its activity must be
    // the one passed in.
    Preconditions.checkState(viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      injected = true;

      // Members are injected only on the first attach.
      ((DeliveryOptionsBottomSheet_GeneratedInjector) generatedComponent()).injectDeliveryOptionsBottomSheet((DeliveryOptionsBottomSheet) this);
    }
  }

  /**
   * Mirrors the Activity overload minus the check; the cast requires this object to be a
   * DeliveryOptionsBottomSheet.
   */
  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((DeliveryOptionsBottomSheet_GeneratedInjector) generatedComponent()).injectDeliveryOptionsBottomSheet((DeliveryOptionsBottomSheet) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one for view models obtained through this sheet.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
