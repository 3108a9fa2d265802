/*
 * Lets the sticker-market details fragment take part in Hilt injection. Either onAttach overload
 * first builds a context wrapper tied to this fragment and then calls inject, which casts the
 * lazily built component to StickerMarketDetails_GeneratedInjector and passes the fragment in.
 * That wrapper is what getContext returns, the layout inflater is cloned around a fresh wrapper,
 * and the default ViewModel factory is routed through Hilt. The component manager is created at
 * most once, even under concurrent calls to generatedComponent.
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

public abstract class Hilt_StickerMarketDetails<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Created on the first attach or getContext and reused afterwards; onAttach(Activity) also uses
   * it to check that a re-attach targets the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked null check in lazyComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to a single run although both onAttach overloads call it.
   */
  private boolean injected = false;

  /**
   * Read only at the moment componentContext is first built, so the value stays fixed for the
   * fragment's life.
   */
  private boolean disableGetContextFix;

  public Hilt_StickerMarketDetails(Function1<? super LayoutInflater, ? extends VB> inflater) {
    super((Function1) inflater);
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
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before injecting, so a nested call made while injection runs does nothing.
    if (!injected) {
      injected = true;
      ((StickerMarketDetails_GeneratedInjector) generatedComponent()).injectStickerMarketDetails((StickerMarketDetails) this);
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
    // Cloning around a Hilt wrapper gives views inflated here a context tied to this fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  /**
   * Double-checked locking: the lock is only taken while no manager exists, and the inner check
   * stops two threads from each creating one.
   */
  public final FragmentComponentManager lazyComponentManager() {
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
    // On a second attach the existing wrapper's activity must be the new one; a different activity
    // fails this check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
