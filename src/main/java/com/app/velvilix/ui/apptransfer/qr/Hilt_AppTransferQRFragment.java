/*
 * Base class for AppTransferQRFragment that connects it to Hilt. Attaching wraps the host context,
 * creates the FragmentComponentManager lazily under a lock, and hands the fragment once to
 * QrFragmentBinder.bindQrFragment for injection. getContext returns the wrapper, and the inflater
 * and default view model factory are routed through the same component.
 */
package com.app.velvilix.ui.apptransfer.qr;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.transfer.callbacks.QrFragmentBinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_AppTransferQRFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Created on first use and reused for the fragment's lifetime; the Activity overload of onAttach
   * compares it against a new host.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean contextReady;

  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads, so bindQrFragment runs at most once per instance.
   */
  public boolean injected = false;

  public Hilt_AppTransferQRFragment(Function1<? super LayoutInflater, ? extends VB> bindName) {
    super(bindName);
  }

  /**
   * @return The component managing this.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the volatile component field plus the inner check under
    // componentLock leave exactly one manager even if several threads arrive at once.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new FragmentComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  /**
   * @return the context wrapped for the fragment component.
   */
  @Override
  public final Context getContext() {
    // Null only when the base context is null and contextReady is false; in every other case the
    // cached or newly built wrapper is returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // Evaluated once, when the wrapper is first created.
        contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      ((QrFragmentBinder) generatedComponent()).bindQrFragment((AppTransferQRFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapped context lets views inflated here resolve bindings from the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException when a prior wrapper's activity differs from the attaching
    // activity, as happens when a retained fragment is reattached.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((QrFragmentBinder) generatedComponent()).bindQrFragment((AppTransferQRFragment) this);
    }
  }
}
