/*
 * Gives ImageCreatorAiFragment its Hilt setup on top of VelvilixAiBaseFragment. On the first
 * attach it wraps the base context, lazily creates the fragment component, and calls
 * ImageCreatorAiComponent.onCreatorReady with the fragment. The context, the layout inflater and
 * the view-model factory are all returned through Hilt wrappers. hiltContext, disableGetContextFix
 * and injected are set on the first attach and are not cleared in this class.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator;

import app.imagecreator.ImageCreatorAiComponent;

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

import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiBaseFragment;

/**
 * Base class for ImageCreatorAiFragment; the binding inflater is passed straight to
 * VelvilixAiBaseFragment.
 */
public abstract class Hilt_ImageCreatorAiFragment<VB extends  ViewBinding> extends VelvilixAiBaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Wrapper over the base context. It is created at most once, and getContext returns it in place
   * of the base context.
   */
  public ContextWrapper hiltContext;

  public boolean disableGetContextFix;

  /**
   * Written once under componentLock. Volatile makes the lock-free read in generatedComponent see
   * the finished object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards onCreatorReady so that it runs at most once per instance, whichever onAttach overload
   * reaches it first.
   */
  public boolean injected = false;

  public Hilt_ImageCreatorAiFragment(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Context getContext() {
    // A null base context yields null unless FragmentGetContextFix reports the fix disabled; in
    // that case the previously built wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the fragment is attached again to an activity other than
    // the one its wrapper was built over.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // onCreatorReady gets this instance cast to ImageCreatorAiFragment, so only that subclass can
    // pass the cast.
    if (!injected) {
        injected = true;
        ((ImageCreatorAiComponent) this.generatedComponent()).onCreatorReady( (ImageCreatorAiFragment) Hilt_ImageCreatorAiFragment.this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection, so any context lookup during onCreatorReady already
    // sees hiltContext.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ImageCreatorAiComponent) this.generatedComponent()).onCreatorReady( (ImageCreatorAiFragment) Hilt_ImageCreatorAiFragment.this);
    }
  }

  public final void initContextWrapper() {
    // Later calls do nothing, so the wrapper and the flag both reflect the first base context
    // seen.
    if (hiltContext == null) {
    hiltContext =
        FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Second null check inside the lock stops two threads that both saw null from creating two
      // managers.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // The component itself comes from the manager, which this class creates at most once.
    return componentManager.generatedComponent();
  }

  @Override  
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed to Hilt's DefaultViewModelFactories, which returns the
    // factory the fragment then uses.
    return  DefaultViewModelFactories.getFragmentFactory(

        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
      // Inflation is redirected to a clone whose context is a Hilt wrapper around the inherited
      // inflater's context.
      return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
