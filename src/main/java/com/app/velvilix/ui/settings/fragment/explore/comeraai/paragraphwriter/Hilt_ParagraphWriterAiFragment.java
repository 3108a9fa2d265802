/*
 * Gives ParagraphWriterAiFragment a Hilt component and injection on top of VelvilixAiBaseFragment.
 * When the fragment first attaches, it wraps the host context and lazily builds a
 * FragmentComponentManager. It then casts the component to ParagraphWriterCallback and calls
 * onParagraphWriterAction with the fragment, once. Context, inflater and view-model factory
 * requests are answered through Hilt wrappers built around the inherited ones.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter;

import app.ui.paragraphwriter.ParagraphWriterCallback;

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
 * Abstract base for the concrete fragment; the concrete class must be ParagraphWriterAiFragment
 * for the injection cast to succeed.
 */
public abstract class Hilt_ParagraphWriterAiFragment<VB extends  ViewBinding> extends VelvilixAiBaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Created on the first call to initContextWrapper and then kept for the life of the instance.
   */
  public ContextWrapper hiltContext;

  public boolean disableGetContextFix;

  /**
   * Volatile, lazily built field shared by every call to generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flips to true before onParagraphWriterAction runs, so a second onAttach call skips injection.
   */
  public boolean injected = false;

  public Hilt_ParagraphWriterAiFragment(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Context getContext() {
    // Example: after detach the base context is null. With the fix enabled this returns null; with
    // it disabled, getContext still returns the wrapper built earlier.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Keeps the wrapper and its component bound to a single activity, and refuses an attach to a
    // different one.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
        injected = true;
        ((ParagraphWriterCallback) this.generatedComponent()).onParagraphWriterAction( (ParagraphWriterAiFragment) Hilt_ParagraphWriterAiFragment.this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      // Both overloads set the flag and inject in the same way, so injection follows whichever
      // overload the framework calls first.
      injected = true;
      ((ParagraphWriterCallback) this.generatedComponent()).onParagraphWriterAction( (ParagraphWriterAiFragment) Hilt_ParagraphWriterAiFragment.this);
    }
  }

  public final void initContextWrapper() {
    if (hiltContext == null) {
    hiltContext =
        FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // Taken from the same base context at the same time as the wrapper, and not read again
        // afterwards.
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Lock taken only while the manager is still null, so calls after the first never block.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override  
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited view-model factory goes to Hilt's DefaultViewModelFactories along with this
    // fragment.
    return  DefaultViewModelFactories.getFragmentFactory(

        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
      // The clone carries a Hilt wrapper over the inherited inflater's context, so views this
      // fragment inflates resolve their context through the wrapper.
      return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
