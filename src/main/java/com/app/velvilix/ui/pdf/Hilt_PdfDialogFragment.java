/*
 * Base dialog fragment for the PDF viewer that hooks it into Hilt. Attaching builds a context
 * wrapper, the component manager is created lazily and thread-safely, and the component's
 * injectPdfDialogFragment is called once to fill the fragment's fields. getContext returns that
 * shared wrapper, while new inflaters and the view model factory are wrapped so they reach Hilt
 * too. The two onAttach overloads share state, so injection and wrapper creation happen only once
 * per instance.
 */
package com.app.velvilix.ui.pdf;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseDialogFragment;

import kotlin.jvm.functions.Function1;

import pdf.viewer.PdfDialogFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PdfDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager {
  public android.content.ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PdfDialogFragment(Function1 bindingInflater) {
    super((Function1)bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // First check avoids locking once the manager exists; the check inside the lock stops a racing
    // thread from creating a second one.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null when detached unless the fix flag, read when the wrapper was made, is true, in
    // which case the stored wrapper is returned.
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
    // Lazily builds the wrapper once and records the fix flag from the same host context at that
    // point.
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
    // Marking injected before the call keeps a second attach from injecting the dialog again.
    if (!this.injected) {
      this.injected = true;
      ((PdfDialogFragmentComponent) generatedComponent()).injectPdfDialogFragment((PdfDialogFragment)this);
    } 
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Every inflater request gets its own wrapper, so views inflated here see this fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper fragmentContextWrapper = this.contextWrapper;
    boolean sameActivity = false;
    // True on first attach or when reattaching to the same activity; any other activity makes
    // checkState reject the call.
    if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
      sameActivity = true;
    } else {
      sameActivity = false;
    } 
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((PdfDialogFragmentComponent) generatedComponent()).injectPdfDialogFragment((PdfDialogFragment)this);
    } 
  }
}
