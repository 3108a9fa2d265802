/*
 * Base class that binds the main PIN lock fragment to Hilt. On the first attach it wraps the host
 * context as a fragment context wrapper, builds the component manager lazily under a lock, and
 * casts the component to PinLockBinder to bind the fragment once. getContext, layout inflation and
 * view model creation are all routed through the component so the fragment and its views share one
 * graph. Unlike the other methods, onAttach(Context) is not final here, so a subclass can override
 * it and must call super to keep binding.
 */
package com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import app.pinlock2.PinLockBinder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MainPinLockFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Typed as the fragment wrapper, so ensureContextWrapper casts the result of
   * createContextWrapper to this type.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MainPinLockFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: volatile read outside, recheck inside the lock, so only one manager
    // is created and later calls stay lock-free.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no super context and the fix flag still false, as it is before any wrapper is built,
    // this returns null instead of a wrapper.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null;
    ensureContextWrapper();
    return (Context)this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Only the first call creates the wrapper and reads the fix flag; later calls return without
    // changing either.
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // injected is flipped before binding so a later attach, through either overload, does not bind
    // the fragment again.
    if (!this.injected) {
      this.injected = true;
      PinLockBinder pinLockBinder = (PinLockBinder) generatedComponent();
      MainPinLockFragment mainPinLockFragment = (MainPinLockFragment)this;
      pinLockBinder.bind(mainPinLockFragment);
    } 
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // A new component-aware wrapper is made per call, so inflated views resolve against this
    // fragment's component.
    return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
    boolean sameActivity = false;
    // A null wrapper means first attach; otherwise the wrapper's activity must match the incoming
    // one, or checkState rejects the reattach.
    if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
      sameActivity = true;
    } else {
      sameActivity = false;
    } 
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      PinLockBinder pinLockBinder = (PinLockBinder) generatedComponent();
      MainPinLockFragment mainPinLockFragment = (MainPinLockFragment)this;
      pinLockBinder.bind(mainPinLockFragment);
    } 
  }
}
