/*
 * Base class for AddMemberToGroupFragment that ties Hilt into the fragment lifecycle. On attach it
 * wraps the host context in a FragmentContextWrapper and lazily builds a FragmentComponentManager
 * under a lock. It then runs field injection once through
 * AddMemberToGroupFragment_GeneratedInjector. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all route through the component, so views and view models
 * resolve their bindings from it.
 */
package com.app.velvilix.ui.addmember;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import addmemberinjector.AddMemberToGroupFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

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

public abstract class Hilt_AddMemberToGroupFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Set once by initComponentContext and never cleared, so a reattached fragment keeps its first
   * wrapper. The Activity overload of onAttach guards that case.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Taken from FragmentGetContextFix. When true, getContext keeps returning the wrapper after the
   * base context becomes null.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_AddMemberToGroupFragment(Function1<? super LayoutInflater, ? extends VB> bindName) {
    super(bindName);
  }

  /**
   * @return The component managing this.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two threads from each creating one.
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
    // Returns null only when the base context is gone and the flag is false. Otherwise it returns
    // the cached wrapper, even after detach.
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
        // Read right after the wrapper is created, so the flag reflects only the context seen at
        // the first wrap.
        contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // Both onAttach overloads can run for a single attach; this flag keeps the injector from
    // running twice.
    if (!injected) {
      injected = true;
      ((AddMemberToGroupFragment_GeneratedInjector) generatedComponent()).injectAddMemberToGroupFragment((AddMemberToGroupFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware context so views inflated in this fragment can
    // reach the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Throws IllegalStateException when a wrapper already exists for a different activity, such as
    // a retained fragment reattached after its activity was recreated.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((AddMemberToGroupFragment_GeneratedInjector) generatedComponent()).injectAddMemberToGroupFragment((AddMemberToGroupFragment) this);
    }
  }
}
