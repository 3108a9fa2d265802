/*
 * Sits between BaseFragment and SouqDetailsFragment to give the latter Hilt support. onAttach
 * wraps the host context, obtains the component, lazily created under a lock, and calls
 * SouqDetailsFragmentInjector.inject with the fragment. An injected flag keeps that call to one
 * per instance. getContext, the layout inflater and the view-model factory are served through Hilt
 * wrappers.
 */
package com.app.velvilix.ui.settings.fragment.explore.details;

import app.explore.SouqDetailsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

/**
 * Base class for SouqDetailsFragment, built on BaseFragment, that injects through
 * SouqDetailsFragmentInjector.
 */
public abstract class Hilt_SouqDetailsFragment<VB extends  ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Context wrapper shared by getContext and onAttach. It is built once, so every later attach
   * must use the same activity.
   */
  public ContextWrapper hiltContext;

  public boolean disableGetContextFix;

  /**
   * Declared volatile so the fast path in generatedComponent can read it safely without the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Prevents a second inject call when both onAttach overloads run, or when the fragment attaches
   * again.
   */
  public boolean injected = false;

  public Hilt_SouqDetailsFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Context getContext() {
    // Returns null only when the base context is missing and the fix is enabled. Otherwise it
    // builds the wrapper if needed and returns it.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares the activity behind the existing wrapper with the new one; any mismatch throws
    // IllegalStateException.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The inject argument is this instance cast to SouqDetailsFragment, so any other subclass
    // throws ClassCastException here.
    if (!injected) {
        injected = true;
        ((SouqDetailsFragmentInjector) this.generatedComponent()).inject( (SouqDetailsFragment) Hilt_SouqDetailsFragment.this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // No activity check here; only the Activity overload compares hosts.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SouqDetailsFragmentInjector) this.generatedComponent()).inject( (SouqDetailsFragment) Hilt_SouqDetailsFragment.this);
    }
  }

  public final void initContextWrapper() {
    // The null check makes this idempotent, so getContext and both onAttach overloads can all call
    // it safely.
    if (hiltContext == null) {
    hiltContext =
        FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Double-checked creation: both null checks are needed, one to skip the lock and one to
      // avoid a second manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override  
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models are created through the factory Hilt builds from this fragment and the inherited
    // factory.
    return  DefaultViewModelFactories.getFragmentFactory(

        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
      // The inflater's own context is wrapped for this fragment before cloning, so inflated views
      // see the wrapped context.
      return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
