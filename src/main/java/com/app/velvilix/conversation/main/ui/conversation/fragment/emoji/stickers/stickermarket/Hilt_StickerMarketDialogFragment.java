/*
 * Gives the sticker-market dialog fragment Hilt injection. onAttach builds, once, a context
 * wrapper bound to this dialog fragment, then inject casts the lazily created component to
 * StickerMarketDialogFragment_GeneratedInjector and injects this instance into it. getContext
 * hands back that same wrapper, onGetLayoutInflater clones the inflater around a new wrapper, and
 * ViewModel creation goes through Hilt's fragment factory. A lock plus a volatile field keep the
 * component manager to a single instance when generatedComponent is reached from several threads.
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

import com.app.velvilix.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_StickerMarketDialogFragment extends BaseDialogFragment implements GeneratedComponentManager {
  /**
   * Built lazily from the base context and kept; onAttach(Activity) compares its activity against
   * the newly attached one.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so a thread skipping the lock in lazyComponentManager never sees a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection when both attach overloads run.
   */
  private boolean injected = false;

  /**
   * Captured once alongside componentContext and not re-read afterwards.
   */
  private boolean disableGetContextFix;

  public Hilt_StickerMarketDialogFragment(Function1<? super LayoutInflater, ViewBinding> inflater) {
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
    // Builds the wrapper on demand when getContext is called before onAttach has done so.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set ahead of the injector call so re-entry during injection is a no-op.
      injected = true;
      ((StickerMarketDialogFragment_GeneratedInjector) generatedComponent()).injectStickerMarketDialogFragment((StickerMarketDialogFragment) this);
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
    // Views inflated through the clone see a context wrapped for this dialog fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public final FragmentComponentManager lazyComponentManager() {
    // The outer check avoids locking on the common path; the inner one decides, under the lock,
    // which thread creates the manager.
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
    // Re-attaching to another activity fails here, because the wrapper still points at the first
    // one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
