/*
 * Hooks the group-creation fragment, which extends BaseCreateChannelOrGroupFragment, into Hilt.
 * Attach builds a context wrapper, then gets the lazily created component and passes the fragment
 * to CreateGroupInjector.inject once. The constructor takes an inflater function that returns a
 * plain ViewBinding, and the wrapper is kept as a general ContextWrapper. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then hand out the Hilt-aware context,
 * inflater and view model factory.
 */
package com.app.velvilix.ui.groups.fragments.creategroup;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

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

import com.app.velvilix.base.BaseCreateChannelOrGroupFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kotlin.jvm.functions.Function1;

import app.creategroup.CreateGroupInjector;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CreateGroupFragment extends BaseCreateChannelOrGroupFragment implements GeneratedComponentManager {
  /**
   * Volatile for the double-checked creation in generatedComponent; componentManagerLock is held
   * only while this field is null.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so it runs once per instance, even though super.onAttach(Context) also invokes
   * the Activity overload during the same attach.
   */
  public boolean injected = false;

  public Hilt_CreateGroupFragment(Function1<? super LayoutInflater, ViewBinding> bindingInflater) {
    super(bindingInflater);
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

  /**
   * Set once by initContextWrapper from the host context. No cast is needed because the field is
   * typed as a plain ContextWrapper.
   */
  public ContextWrapper contextWrapper;

  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // Returns null only when there is no host and the flag is false. Once the flag is true, the
    // stored wrapper is returned even without a host.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((CreateGroupInjector) generatedComponent()).inject((CreateGroupFragment) this);
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps this inflater in its own new wrapper instead of reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @SuppressWarnings({"deprecation", "DeprecatedOnActivity"})
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A repeat attach with the same activity passes. A different activity throws
    // IllegalStateException before initContextWrapper could keep the stale wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((CreateGroupInjector) generatedComponent()).inject((CreateGroupFragment) this);
    }
  }
}
