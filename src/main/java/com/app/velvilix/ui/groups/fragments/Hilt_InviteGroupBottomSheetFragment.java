/*
 * Prepares an invite bottom sheet, built on BaseBottomSheetDialogFragment, for Hilt injection
 * before its own code runs. Attach creates the context wrapper, then gets the component through
 * generatedComponent and passes the fragment to InviteGroupBottomSheetInjector.inject, guarded by
 * the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts, so views and
 * lookups resolve against this fragment's component. getDefaultViewModelProviderFactory layers
 * Hilt's factory over the default one.
 */
package com.app.velvilix.ui.groups.fragments;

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

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import app.groups.admin.InviteGroupBottomSheetInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_InviteGroupBottomSheetFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_InviteGroupBottomSheetFragment(
      Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Created at most once per fragment under componentManagerLock, and every later call
          // reuses this manager.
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
    // Returns null only while there is no host context and the flag from initContextWrapper is
    // false. Otherwise it makes sure the wrapper exists and returns it in place of the raw host
    // context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in so view models that Hilt does not provide still
    // fall back to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((InviteGroupBottomSheetInjector) generatedComponent()).inject((InviteGroupBottomSheetFragment) this);
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper for each inflater instead of reusing contextWrapper, so views inflated
    // through it can find this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @SuppressWarnings({"deprecation", "DeprecatedOnActivity"})
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper already exists for a different activity. The
    // check runs before initContextWrapper, which would otherwise keep the old wrapper unchanged.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((InviteGroupBottomSheetInjector) generatedComponent()).inject((InviteGroupBottomSheetFragment) this);
    }
  }
}
