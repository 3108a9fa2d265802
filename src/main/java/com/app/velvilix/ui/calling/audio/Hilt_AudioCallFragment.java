/*
 * Sets up Hilt for AudioCallFragment. A FragmentComponentManager supplies the component and is
 * created once under a lock. A context wrapper is built the first time it is needed. The first
 * attach casts the component to AudioCallFragmentCallback and calls onCallFragmentReady with this
 * fragment. The view-model factory and the inflater are obtained through Hilt helpers given this
 * fragment.
 */
package com.app.velvilix.ui.calling.audio;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

import app.calling.ui.AudioCallFragmentCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_AudioCallFragment<VB extends ViewBinding> extends com.app.velvilix.base.BaseFragment<VB>
  implements GeneratedComponentManager {

  /**
   * Lazily assigned under componentManagerLock; volatile so the fast unlocked path reads a fully
   * built value.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock used only to create componentManager once.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Guards onCallFragmentReady so it runs once per instance across both onAttach overloads.
   */
  public boolean injected = false;

  public Hilt_AudioCallFragment(Function1<? super LayoutInflater, ? extends VB> vbInflater) {
    super(vbInflater);
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Outer check skips synchronization after creation; inner check prevents a waiting thread from
    // building a second manager.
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
      // Only set when the wrapper is first made, since it shares the null check, so later calls
      // keep the first value.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Created on demand by initHiltContext()
  public ContextWrapper hiltContext;

  public boolean isHiltContext;

  @Override
  public final Context getContext() {
    // Null is returned only when both the base context is absent and the flag is false; otherwise
    // the wrapper is returned, created first if missing.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initHiltContext();
    return hiltContext;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the base default factory and hands it to Hilt's fragment factory along with this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initHiltContext();
    // The component is cast to AudioCallFragmentCallback and given this instance as
    // AudioCallFragment.
    if (!injected) {
      injected = true;
      ((AudioCallFragmentCallback) generatedComponent()).onCallFragmentReady(((AudioCallFragment) this));
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // hiltContext null means first attach and passes; if the wrapper resolves to activity A while
    // attaching to B, IllegalStateException is thrown.
    Preconditions.checkState(hiltContext == null
        || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initHiltContext();
    if (!injected) {
      injected = true;
      ((AudioCallFragmentCallback) generatedComponent()).onCallFragmentReady(((AudioCallFragment) this));
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone of the base inflater bound to a wrapper context; the original inflater is
    // left as it was.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
