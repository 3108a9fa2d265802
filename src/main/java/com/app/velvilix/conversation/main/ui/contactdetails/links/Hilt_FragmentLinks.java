/*
 * Base class that hooks FragmentLinks into the Hilt injection graph while passing the view-binding
 * inflater function on to BaseFragment. On attach it wraps the host context once, then calls
 * inject(), which asks the lazily built FragmentComponentManager for the component and has it fill
 * the fragment's fields once. getContext and onGetLayoutInflater hand out the wrapped context, so
 * lookups made through them reach this fragment's component. The default ViewModel factory is
 * replaced by one that can build Hilt view models. Only the component manager is created under a
 * lock; the injected flag and the context wrapper are plain fields.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_FragmentLinks<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the host context when the wrapper is first built; when true, getContext keeps
   * returning the wrapper even after the fragment has been detached.
   */
  private boolean disableGetContextFix;

  /**
   * Lets inject run only once, although both onAttach overloads call it.
   */
  private boolean injected = false;

  public Hilt_FragmentLinks(Function1<? super LayoutInflater, ? extends VB> function) {
    super(function);
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later attaches keep it, and the Activity overload of
    // onAttach checks new hosts against it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, as the platform fragment does, unless the fix flag
    // is disabled, in which case the earlier wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory so view models bound in the component can be created,
    // while other view models still go to the wrapped factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the component runs, so a call back into inject during injection
      // does not inject a second time.
      injected = true;
      ((FragmentLinks_GeneratedInjector) generatedComponent()).injectFragmentLinks((FragmentLinks) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails if the fragment is attached again to a different Activity, because the wrapper and the
    // injected fields still belong to the first one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped around this fragment, so they can
    // reach the fragment's component rather than only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Double-checked lazy creation of the component manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
