/*
 * Gives GroupMediaFragment its dependency-injection setup: a fragment component created on first
 * request, a context wrapper bound to it, and field injection done once when the fragment
 * attaches. Both onAttach overloads prepare the wrapper and then pass the fragment to
 * GroupMediaFragmentInjector, while the injected flag stops a second injection. The context,
 * inflater and ViewModel factory returned to callers are all derived from the same component,
 * which lives as long as the fragment.
 */
package com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia;

import dagger.hilt.internal.UnsafeCasts;

import app.groupmedia.GroupMediaFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

/**
 * Hilt base of {@link GroupMediaFragment}: provides its component, wrapped context and field
 * injection.
 */
public abstract class Hilt_GroupMediaFragment<VB extends ViewBinding> extends BaseFragment<VB>
    implements GeneratedComponentManager<Object> {
  /**
   * Holds the component-bound wrapper returned by getContext; it is created at most once and
   * reused on every later attach.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Copied from FragmentGetContextFix when the wrapper is made. Example: after detach
   * super.getContext() is null, so getContext returns the wrapper if this is true and null if it
   * is false.
   */
  public boolean contextInjected;

  public final Object componentManagerLock = new Object();

  /**
   * Read without the lock on the fast path, which is why it is volatile.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the inject call so that it runs once per instance, whichever onAttach overload runs
   * first.
   */
  public boolean injected = false;

  /**
   * The binding inflater goes straight to BaseFragment; no component exists yet.
   */
  public Hilt_GroupMediaFragment(Function1<? super LayoutInflater, VB> inflateMethod) {
    super(inflateMethod);
  }

  /**
   * The first caller creates the manager under componentManagerLock; every later caller reads the
   * volatile field without locking.
   */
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

  @Override
  public final Context getContext() {
    // Before attach, no context is reported unless the get-context fix is disabled.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /**
   * Returns a factory that wraps the one from the superclass and is bound to this fragment.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Builds the wrapper from super.getContext() only when none exists, so repeated calls from
   * getContext and onAttach are cheap.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // UnsafeCasts.unsafeCast performs an unchecked cast, so a wrong subclass type surfaces only
    // when inject uses the object.
    if (!injected) {
      injected = true;
      ((GroupMediaFragmentInjector) generatedComponent()).inject(UnsafeCasts.<GroupMediaFragment>unsafeCast(this));
    }
  }

  /**
   * Clones the host's inflater into a context wrapped for this fragment, so inflated views resolve
   * to the fragment's component.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper fragmentContext = componentContext;
    // A second attach is allowed only to the same activity the existing wrapper was built for;
    // otherwise this throws IllegalStateException.
    Preconditions.checkState(
        fragmentContext == null
            || FragmentComponentManager.findActivity(fragmentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      ((GroupMediaFragmentInjector) generatedComponent()).inject(UnsafeCasts.<GroupMediaFragment>unsafeCast(this));
    }
  }
}
