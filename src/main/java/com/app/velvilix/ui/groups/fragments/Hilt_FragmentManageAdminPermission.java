package com.app.velvilix.ui.groups.fragments;

import managers.ComponentManager;
import managers.ContextWrapperFactory;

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

import app.groups.admin.ManageAdminPermissionInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

import viewmodel.HiltViewModelFactory;

/**
 * Base for FragmentManageAdminPermission that sets up its component, context wrapper and one-time
 * injection before subclass code runs.
 */
public abstract class Hilt_FragmentManageAdminPermission<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  public volatile ComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FragmentManageAdminPermission(
      Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside the lock keeps two threads from each creating a ComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ContextWrapperFactory.FragmentContextWrapper contextWrapper;

  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // Before attach the base context is null, so this returns null unless a Hilt context was
    // already seen; after that the wrapper is returned even if the base context went away.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new ContextWrapperFactory.FragmentContextWrapper(context, this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both onAttach overloads can run for one attach, so the flag makes injection happen only once
    // per instance.
    if (!injected) {
      injected = true;
      ((ManageAdminPermissionInjector) generatedComponent()).inject((FragmentManageAdminPermission) this);
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ContextWrapperFactory.FragmentContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @SuppressWarnings({"deprecation", "DeprecatedOnActivity"})
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A second attach is allowed only to the same activity the wrapper was built for; a different
    // activity fails the check, since the wrapper and injected objects belong to the first one.
    Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ManageAdminPermissionInjector) generatedComponent()).inject((FragmentManageAdminPermission) this);
    }
  }
}
