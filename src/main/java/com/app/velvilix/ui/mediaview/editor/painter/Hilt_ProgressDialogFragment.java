/*
 * Base dialog fragment that wires a progress dialog into Hilt. Attaching creates a context wrapper
 * once, builds the fragment component on demand, and the first time only passes the fragment to
 * that component's onProgressDialogReady. Context lookups, inflated views and view model creation
 * are all routed through the same component-backed wrapper and Hilt's fragment factory. The two
 * onAttach overloads share the wrapper and the injected flag, so a second attach repeats neither
 * step.
 */
package com.app.velvilix.ui.mediaview.editor.painter;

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

import app.painter.ProgressDialogListener;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ProgressDialogFragment<VB extends ViewBinding> extends BaseDialogFragment implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ProgressDialogFragment(Function1<? super LayoutInflater, ? extends VB> bindingInflater) {
    super((Function1)bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // The manager is created at most once: the unlocked check is the fast path and the locked
    // recheck covers two threads racing past it.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With a null super context and a false flag this returns null; if the flag was read as true
    // when the wrapper was built, the cached wrapper is returned even with no super context.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null;
    ensureContextWrapper();
    return (Context)this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Runs only when no wrapper exists yet, so repeated attaches keep the first wrapper and the
      // first flag value.
      Context context = super.getContext();
      this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!this.injected) {
      // The flag is set before the call, so a repeat attach cannot pass the fragment to the
      // component twice.
      this.injected = true;
      ((ProgressDialogListener) generatedComponent()).onProgressDialogReady((ProgressDialogFragment) this);
    } 
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Each call makes a fresh wrapper around the inflater so views inflated for this dialog
    // resolve against its component.
    return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper fragmentContextWrapper = this.contextWrapper;
    boolean sameActivity = false;
    // A null wrapper means nothing was attached yet; a wrapper tied to a different activity makes
    // checkState refuse the attach.
    if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
      sameActivity = true;
    } else {
      sameActivity = false;
    } 
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((ProgressDialogListener) generatedComponent()).onProgressDialogReady((ProgressDialogFragment) this);
    }
  }
}
