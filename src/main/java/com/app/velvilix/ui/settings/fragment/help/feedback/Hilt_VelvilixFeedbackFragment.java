/*
 * Gives the feedback fragment Hilt-aware plumbing: the first attach creates a wrapper around the
 * host context, which getContext then returns. The component manager is made lazily under
 * componentLock, and its component is cast to VelvilixFeedbackFragment_GeneratedInjector for
 * injection. Inflation and default ViewModel creation also go through Hilt so they share the
 * fragment's graph.
 */
package com.app.velvilix.ui.settings.fragment.help.feedback;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.feedback.VelvilixFeedbackFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * Base for the feedback fragment that builds its component from the host and injects into
 * VelvilixFeedbackFragment exactly once.
 */
public abstract class Hilt_VelvilixFeedbackFragment<VB extends ViewBinding> extends BaseFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Volatile so a manager created under the lock is visible to the unsynchronized first check in
   * generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Assigned only alongside contextWrapper; when true, getContext keeps returning the wrapper even
   * after the fragment's own context is gone.
   */
  public boolean usesHiltContext;

  public boolean componentInjected = false;

  public Hilt_VelvilixFeedbackFragment(Function1<? super LayoutInflater, ? extends VB> binding) {
    super(binding);
  }

  @Override
  public final Context getContext() {
    // With no base context and the flag false, null is returned rather than creating a wrapper
    // from a null context.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // If onAttach(Activity) has already set the flag, this skips injecting a second time.
    if (!componentInjected) {
      componentInjected = true;
      ((VelvilixFeedbackFragment_GeneratedInjector) generatedComponent()).injectVelvilixFeedbackFragment((VelvilixFeedbackFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The second null check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    // The wrapper is created once and reused for every later attach, which is what the activity
    // check in onAttach(Activity) protects.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException if the stored wrapper resolves to a different activity than
    // the one now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!componentInjected) {
      componentInjected = true;
      ((VelvilixFeedbackFragment_GeneratedInjector) generatedComponent()).injectVelvilixFeedbackFragment((VelvilixFeedbackFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so ViewModels requested without an explicit factory can receive Hilt
    // bindings.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater in a Hilt wrapper so views inflated for this fragment resolve the same
    // component.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                    inflater,
                    this));
  }
}
