/*
 * Connects BackupRestoreFragment to Hilt. It builds a FragmentComponentManager on demand and keeps
 * one wrapped context. On the first attach, it casts the component to BackupRestoreCallback and
 * calls onRestoreResult with this fragment. getContext(), the default view-model factory and the
 * layout inflater all go through Hilt helpers, so code asking the fragment for these gets the
 * wrapped forms.
 */
package com.app.velvilix.ui.backup;

import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.backup.restore.BackupRestoreCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_BackupRestoreFragment<VB extends ViewBinding> extends com.app.velvilix.ui.settings.fragment.chat.backup.BaseBackupFragment<VB>
  implements GeneratedComponentManager {

  /**
   * Null until generatedComponent() first runs; volatile makes the unlocked read in that method
   * see a finished object.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Single lock object shared by all callers of generatedComponent() for creating the manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Flipped to true before the component call, so a second onAttach on the same instance skips it.
   */
  public boolean injected = false;

  public Hilt_BackupRestoreFragment(Function1<? super LayoutInflater, ? extends VB> vbInflater) {
    super(vbInflater);
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Two null checks: the first avoids the lock on every later call, the second keeps only the
    // first creator's manager when two threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Creates the context wrapper on first use
  public final void initHiltContext() {
    if (hiltContext == null) {
      hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once alongside the wrapper, because both assignments are guarded by the
      // hiltContext null check.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Created on demand by initHiltContext()
  public ContextWrapper hiltContext;

  public boolean isHiltContext;

  @Override
  public final Context getContext() {
    // Example: base context null and flag false returns null; base context present creates the
    // wrapper if needed and returns it.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initHiltContext();
    return hiltContext;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built around the base default factory, which is passed through
    // rather than discarded.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initHiltContext();
    // Component call below receives this instance cast to BackupRestoreFragment.
    if (!injected) {
      injected = true;
      ((BackupRestoreCallback) generatedComponent()).onRestoreResult(((BackupRestoreFragment) this));
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // First attach always passes since hiltContext is null; a later attach to a different activity
    // than the one the wrapper resolves to throws IllegalStateException.
    Preconditions.checkState(hiltContext == null
        || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initHiltContext();
    if (!injected) {
      injected = true;
      ((BackupRestoreCallback) generatedComponent()).onRestoreResult(((BackupRestoreFragment) this));
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is a clone tied to a wrapper context, so layouts inflated for this
    // fragment use that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
