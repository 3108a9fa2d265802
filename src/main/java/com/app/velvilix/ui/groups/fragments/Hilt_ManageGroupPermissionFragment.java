/*
 * Connects a group-permission screen that subclasses GroupPermissionBaseFragment to Hilt, so its
 * fields are filled through ManageGroupPermissionInjector.inject during attach. Control runs from
 * onAttach into initContextWrapper, which records the host context wrapped with this fragment. It
 * then goes into generatedComponent, which lazily creates one FragmentComponentManager guarded by
 * componentManagerLock. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * each route through a Hilt-aware context or factory.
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

import com.app.velvilix.ui.groups.GroupPermissionBaseFragment;

import app.groups.admin.ManageGroupPermissionInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for ManageGroupPermissionFragment that sets up its component, context wrapper and one-time
 * injection before subclass code runs.
 */
public abstract class Hilt_ManageGroupPermissionFragment<VB extends ViewBinding> extends GroupPermissionBaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Null until generatedComponent first runs. It is volatile so the unlocked read never sees a
   * half-published manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flips to true just before inject, so a second attach callback or a re-attach of the same
   * instance skips injection.
   */
  public boolean injected = false;

  public Hilt_ManageGroupPermissionFragment(
      Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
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

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    // initContextWrapper sets the flag and the wrapper together, so once the flag is true the
    // wrapper already exists and this call just returns it.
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
      // Called from attach and from getContext. Because of the null check, the first host context
      // seen is the one kept for the rest of the fragment's life.
      Context context = super.getContext();
      // The cast relies on createContextWrapper returning a FragmentContextWrapper.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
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
      ((ManageGroupPermissionInjector) generatedComponent()).inject((ManageGroupPermissionFragment) this);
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
    // Re-attaching to the same activity passes. A different activity fails here, because the
    // stored wrapper would still point at the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ManageGroupPermissionInjector) generatedComponent()).inject((ManageGroupPermissionFragment) this);
    }
  }
}
