/*
 * Base class that connects an image editor fragment to Hilt dependency injection. On first attach
 * it wraps the host context, lazily builds a fragment component, and casts that component to the
 * fragment's injector to fill the fragment's fields once, guarded by the injected flag. getContext
 * and onGetLayoutInflater hand out context wrappers so lookups and inflated views reach the same
 * component, and view model creation goes through Hilt's fragment factory. Both onAttach overloads
 * share the same wrapper and flag, so whichever runs first does the work.
 */
package com.app.velvilix.ui.mediaview.editor.image;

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

public abstract class Hilt_ImageEditorFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ImageEditorFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later callers skip the lock, and the second
    // null check inside the lock stops two threads from each building a manager.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null while detached; the fix flag is only set inside ensureContextWrapper, so before
    // the first wrapper exists it is false and a null super context always gives null.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null;
    ensureContextWrapper();
    return (Context)this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that Hilt's fragment factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // The wrapper is built once per fragment instance and reused, and the fix flag is read at that
    // same moment from the host context.
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Setting the flag before injecting means a second attach skips injection instead of filling
    // the fields twice.
    if (!this.injected) {
      this.injected = true;
      ImageEditorFragment_GeneratedInjector injector = (ImageEditorFragment_GeneratedInjector) generatedComponent();
      ImageEditorFragment imageEditorFragment = (ImageEditorFragment)this;
      injector.injectImageEditorFragment(imageEditorFragment);
    } 
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper fragmentContextWrapper = this.contextWrapper;
    boolean sameActivity = false;
    // A null wrapper means this is the first attach; otherwise the wrapper's activity must be the
    // one now attaching, or checkState rejects the reattach.
    if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
      sameActivity = true;
    } else {
      sameActivity = false;
    } 
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ImageEditorFragment_GeneratedInjector injector = (ImageEditorFragment_GeneratedInjector) generatedComponent();
      ImageEditorFragment imageEditorFragment = (ImageEditorFragment)this;
      injector.injectImageEditorFragment(imageEditorFragment);
    } 
  }
}
