/*
 * Base bottom-sheet fragment for the emoji editor that attaches it to Hilt. The first onAttach
 * wraps the host context, the component manager is created lazily under a lock, and the
 * component's injectMediaEmojiEditorBSFragment fills the fragment once, with the injected flag
 * blocking repeats. The same wrapper backs getContext, while inflaters and view model factories
 * are wrapped so both reach Hilt. Both onAttach overloads go through ensureContextWrapper and the
 * flag, so their order does not matter.
 */
package com.app.velvilix.ui.mediaview.editor.painter.emoji;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseBottomSheetDialogFragment;

import app.mediaeditor.MediaEmojiEditorBSFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_MediaEmojiEditorBSFragment<VB extends ViewBinding> extends BaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MediaEmojiEditorBSFragment(Function1 bindingInflater) {
    super((Function1)bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: at most one manager is built even if several
    // threads ask for the component at once.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this);
      }
    return this.componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // For example, before any attach super context is null and the flag is false, so this returns
    // null rather than building a wrapper around nothing.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null;
    ensureContextWrapper();
    return (Context)this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Injection happens only on the first attach; the flag is flipped first so any later attach
    // skips it.
    if (!this.injected) {
      this.injected = true;
      ((MediaEmojiEditorBSFragmentComponent) generatedComponent()).injectMediaEmojiEditorBSFragment((MediaEmojiEditorBSFragment) Hilt_MediaEmojiEditorBSFragment.this);
    } 
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned into a component-aware wrapper on every call; it is not cached like
    // contextWrapper.
    return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // Creates the wrapper and reads the fix flag only once; later calls leave both untouched.
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper fragmentContextWrapper = this.contextWrapper;
    boolean sameActivity = false;
    // An existing wrapper from an earlier attach must point at the same activity, otherwise
    // checkState rejects reusing this fragment.
    if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
      sameActivity = true;
    } else {
      sameActivity = false;
    } 
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((MediaEmojiEditorBSFragmentComponent) generatedComponent()).injectMediaEmojiEditorBSFragment((MediaEmojiEditorBSFragment) Hilt_MediaEmojiEditorBSFragment.this);
    } 
  }
}
