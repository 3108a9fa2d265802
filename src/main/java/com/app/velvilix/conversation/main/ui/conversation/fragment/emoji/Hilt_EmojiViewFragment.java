/*
 * Base class for EmojiViewFragment that ties Hilt injection to the fragment lifecycle. On attach
 * it wraps the host context in a component context and injects the fragment once, through the
 * component reached from a lazily created FragmentComponentManager. getContext, the layout
 * inflater and the default ViewModel factory all go through that component, so views and view
 * models built from this fragment can resolve Hilt bindings. The subclass must be
 * EmojiViewFragment, because inject casts this to that type.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.NewBaseFragment;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_EmojiViewFragment<VB extends ViewBinding> extends NewBaseFragment<VB> implements
        GeneratedComponentManager {
  /**
   * Wraps the host context so lookups through it reach this fragment's component. It is built once
   * by initializeComponentContext and then reused.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built. When true, getContext goes on to build
   * and return the wrapper even if the fragment has no context of its own yet.
   */
  private boolean disableGetContextFix;

  /**
   * Declared volatile so that the unlocked null check in lazyComponentManager sees a manager
   * another thread has fully assigned under the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run only once, since both onAttach overloads can run during the same attach and
   * each of them calls inject.
   */
  private boolean injected = false;

  public Hilt_EmojiViewFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super((Function1) bindingInflater);
  }

  private void initializeComponentContext() {
    // After the first call this check skips all work, so later attaches keep the wrapper and flag
    // built from the first host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attachment, report no context unless the get-context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass's default factory to Hilt's fragment factory as the delegate, so that
    // view models created through this fragment go through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Called only the first time lazyComponentManager runs. A subclass can override it to supply a
   * different manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Double-checked locking: the outer check avoids the lock once the manager exists, and the
    // inner check stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag is set before injecting, so a second call made while injection is still running
    // does not inject again.
    if (!injected) {
      injected = true;
      // The component is cast to the injector interface, so the component in use must implement
      // EmojiViewFragment_GeneratedInjector. Otherwise this line throws ClassCastException.
      EmojiViewFragment_GeneratedInjector injector = ((EmojiViewFragment_GeneratedInjector) generatedComponent());
      injector.injectEmojiViewFragment((EmojiViewFragment) this);
    }
  }

  /**
   * Called when the fragment is attached to a {@link Context}.
   *
   *@param context The fragment's parent's {@link Context}.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The component context is built before injection so that anything injected can resolve
    // through the wrapped context.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes when there is no wrapper yet or the wrapper belongs to the same activity. A fragment
    // instance kept across a change to a different activity fails here.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a component context wrapper, so views inflated for this fragment
    // see the fragment's Hilt component instead of only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
