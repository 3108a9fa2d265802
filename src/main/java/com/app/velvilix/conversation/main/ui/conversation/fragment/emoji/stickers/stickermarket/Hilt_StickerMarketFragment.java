/*
 * Adds Hilt injection to the generic sticker-market fragment base. On attach it creates a context
 * wrapper for the fragment once, then inject casts the lazily made component to
 * StickerMarketFragment_GeneratedInjector and injects the fragment. The wrapper becomes the
 * fragment's reported context, the layout inflater is cloned around a new wrapper, and the default
 * ViewModel factory delegates through Hilt. Component-manager creation is guarded by
 * double-checked locking, so concurrent first calls still produce one manager.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket;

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

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_StickerMarketFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Filled in on first attach or getContext and then reused; it anchors the activity check in
   * onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Volatile is what makes the lock-free first read in lazyComponentManager see a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures injection happens once even though two attach paths call inject.
   */
  private boolean injected = false;

  /**
   * Taken when componentContext is first built and fixed from then on.
   */
  private boolean disableGetContextFix;

  public Hilt_StickerMarketFragment(Function1<? super LayoutInflater, ? extends VB> inflater) {
    super(inflater);
  }

  private void initializeComponentContext() {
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
    // A detached fragment reports no context unless the fix flag is set
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When the wrapper does not exist yet, it is built here from the current base context.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Flipping the flag first turns any re-entrant inject call into a no-op.
      injected = true;
      ((StickerMarketFragment_GeneratedInjector) generatedComponent()).injectStickerMarketFragment((StickerMarketFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views a context wrapped for this fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // Only while the manager is still missing does a caller take the lock; the second check there
    // makes exactly one thread build it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Attaching a second time to a different activity fails, since the stored wrapper still points
    // at the earlier one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
