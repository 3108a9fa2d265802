/*
 * Gives CreateNorneDexFragment its Hilt setup. A FragmentComponentManager is created lazily with
 * double-checked locking and supplies the component. A wrapped context is built once and returned
 * by getContext(). On first attach, the component is cast to CreateNorneDexFragmentInjector and
 * injectFragment is called with this fragment. The default view-model factory and the layout
 * inflater come from Hilt helpers that take this fragment.
 */
package com.app.velvilix.ui.calling.conference.create_link;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

import nornedex.CreateNorneDexFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_CreateNorneDexFragment<VB extends ViewBinding> extends com.app.velvilix.base.BaseFragment<VB>
  implements GeneratedComponentManager {

  /**
   * Assigned once by generatedComponent(); volatile lets the unlocked null test safely see the
   * finished manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock object that serializes creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Becomes true before injectFragment runs, so repeated or overlapping onAttach calls do not call
   * it again.
   */
  public boolean injected = false;

  public Hilt_CreateNorneDexFragment(Function1<? super LayoutInflater, ? extends VB> vbInflater) {
    super(vbInflater);
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Outer check avoids locking on later calls; inner check keeps a thread that waited from
    // overwriting the first manager.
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
      // Read only once, at the same time as the wrapper, because both are under the hiltContext
      // null check.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Created on demand by initHiltContext()
  public ContextWrapper hiltContext;

  public boolean isHiltContext;

  @Override
  public final Context getContext() {
    // Example: detached with the flag false gives null; with a base context, the wrapper is built
    // if needed and returned.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initHiltContext();
    return hiltContext;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is given both this fragment and the base default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initHiltContext();
    // The component is cast to CreateNorneDexFragmentInjector and handed this instance as
    // CreateNorneDexFragment.
    if (!injected) {
      injected = true;
      ((CreateNorneDexFragmentInjector) generatedComponent()).injectFragment(((CreateNorneDexFragment) this));
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach because hiltContext is null; attaching to activity B after the
    // wrapper was built for activity A throws IllegalStateException.
    Preconditions.checkState(hiltContext == null
        || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initHiltContext();
    if (!injected) {
      injected = true;
      ((CreateNorneDexFragmentInjector) generatedComponent()).injectFragment(((CreateNorneDexFragment) this));
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone of the base inflater, bound to a wrapper context, is returned so this fragment's
    // views are inflated against that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
