/*
 * Gives NewAddParticipantsFragment, a BaseFragment subclass, Hilt injection and Hilt-aware
 * contexts. Attach first wraps the host context with the fragment in initContextWrapper, then asks
 * generatedComponent for the component, whose manager is created once under a lock. The fragment
 * is cast to NewAddParticipantsFragment, so a subclass of any other type fails that cast. After
 * attach, getContext returns the stored wrapper, onGetLayoutInflater clones the inflater with a
 * new wrapper, and view model lookups go through Hilt's fragment factory.
 */
package com.app.velvilix.ui.groups.fragments.addparticipant;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import app.groups.participants.NewAddParticipantsFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for NewAddParticipantsFragment; on first attach it hands the fragment to
 * injectNewAddParticipantsFragment on the component.
 */
public abstract class Hilt_NewAddParticipantsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Shared by every generatedComponent call on this instance. It is volatile so threads outside
   * the lock see it once it is published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_NewAddParticipantsFragment(
      Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // The fast path skips the lock once the manager exists. The second null check inside the lock
    // stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // With no host, for example before attach, this returns null unless an earlier
    // initContextWrapper call set the flag to true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the superclass default, which stays the fallback for view
    // models that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      // Taken from the host context's FragmentGetContextFix setting. A true value keeps getContext
      // returning the wrapper after the host is gone.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both attach overloads reach here; the flag keeps injectNewAddParticipantsFragment to one call per
    // instance.
    if (!injected) {
      injected = true;
      ((NewAddParticipantsFragment_GeneratedInjector) generatedComponent()).injectNewAddParticipantsFragment((NewAddParticipantsFragment) this);
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @SuppressWarnings({"deprecation", "DeprecatedOnActivity"})
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Checked before initContextWrapper, because the wrapper is never rebuilt once set and a new
    // activity would leave it pointing at the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((NewAddParticipantsFragment_GeneratedInjector) generatedComponent()).injectNewAddParticipantsFragment((NewAddParticipantsFragment) this);
    }
  }
}
