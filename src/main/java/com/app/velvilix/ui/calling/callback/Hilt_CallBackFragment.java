/*
 * Joins CallBackFragment to Hilt. The component comes from a FragmentComponentManager made on
 * first use under a lock. A single wrapped context is created and reused by getContext(). When the
 * fragment first attaches, the component is cast to CallBackListener and onCallBackFragment
 * receives this fragment. The view-model factory and the inflater are wrapped by Hilt helpers that
 * take this fragment.
 */
package com.app.velvilix.ui.calling.callback;

import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.callback2.CallBackListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_CallBackFragment<VB extends ViewBinding> extends com.app.velvilix.base.BaseFragment<VB>
  implements GeneratedComponentManager {

  /**
   * Created by generatedComponent() on first call; volatile so readers outside the lock never see
   * a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * The monitor for the one-time creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Marks that onCallBackFragment already ran, so neither onAttach overload repeats it.
   */
  public boolean injected = false;

  public Hilt_CallBackFragment(Function1<? super LayoutInflater, ? extends VB> vbInflater) {
    super(vbInflater);
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // If two threads both see null, one builds the manager inside the lock; the other then sees it
    // non-null on the inner check and keeps it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Creates the context wrapper on first use
  public final void initHiltContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the base context once, with the wrapper, as both share the null guard.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Created on demand by initHiltContext()
  public ContextWrapper hiltContext;

  public boolean isHiltContext;

  @Override
  public final Context getContext() {
    // Null only for a missing base context with the flag false; a present base context always ends
    // in the wrapper.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initHiltContext();
    return hiltContext;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base default factory is passed in and wrapped, not replaced.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initHiltContext();
    // Casts the component to CallBackListener and passes this instance as CallBackFragment.
    if (!injected) {
      injected = true;
      ((CallBackListener) generatedComponent()).onCallBackFragment(((CallBackFragment) this));
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Succeeds on first attach when no wrapper exists; throws IllegalStateException when the
    // existing wrapper belongs to an activity other than the one attaching.
    Preconditions.checkState(hiltContext == null
        || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initHiltContext();
    if (!injected) {
      injected = true;
      ((CallBackListener) generatedComponent()).onCallBackFragment(((CallBackFragment) this));
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation for this fragment uses a clone whose context is a wrapper, leaving the base
    // inflater unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
