/*
 * Gives the OTP verification fragment Hilt injection on top of BaseFragment. Attaching wraps the
 * host context for this fragment and gets the fragment component from a lazily built
 * FragmentComponentManager. It then injects OtpVerificationFragment once through
 * OtpVerificationFragment_GeneratedInjector, using UnsafeCasts for the unchecked cast of this.
 * getContext and the layout inflater expose the wrapped context, and Hilt wraps the default
 * ViewModel factory.
 */
package com.app.velvilix.ui.registration.fragments.otpverification;

import dagger.hilt.internal.UnsafeCasts;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/** Hilt base class for Fragment. */
public abstract class Hilt_OtpVerificationFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Null until the first attach and never replaced afterwards, so every later getContext call and
   * reattach reuse the same wrapper.
   */
  public ContextWrapper componentContext;

  public boolean contextCreated;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_OtpVerificationFragment(
      Function1<? super LayoutInflater, VB> parameter) {
    super(parameter);
  }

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
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Wraps the host context from super.getContext(), so it must run while attached. The null
      // check above turns repeat calls from getContext and both onAttach overloads into no-ops.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((OtpVerificationFragment_GeneratedInjector) generatedComponent()).injectOtpVerificationFragment(UnsafeCasts.<OtpVerificationFragment>unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflates with a clone bound to a wrapped context, so views created from this fragment's
    // layout can reach the fragment's component through their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    // AndroidX Fragment calls this deprecated overload from inside onAttach(Context) when the host
    // is an activity, so injection usually happens here before the other overload continues.
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((OtpVerificationFragment_GeneratedInjector) generatedComponent()).injectOtpVerificationFragment(UnsafeCasts.<OtpVerificationFragment>unsafeCast(this));
    }
  }

}
