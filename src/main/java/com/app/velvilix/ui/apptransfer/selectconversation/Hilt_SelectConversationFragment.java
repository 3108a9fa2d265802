/*
 * Ties SelectConversationFragment into Hilt. A FragmentComponentManager is built lazily on first
 * request and supplies the component. A wrapped context is built once and handed out by
 * getContext(). On first attach, that component is cast to ConversationSelectListener and given
 * this fragment. The default view-model factory and the layout inflater are also passed through
 * Hilt helpers that receive this fragment.
 */
package com.app.velvilix.ui.apptransfer.selectconversation;

import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import selectconversation.ConversationSelectListener;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_SelectConversationFragment<VB extends ViewBinding> extends com.app.velvilix.base.BaseFragment<VB>
  implements GeneratedComponentManager {

  /**
   * Built lazily by generatedComponent(); volatile so a thread that reads it as non-null outside
   * the lock also sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager; final so every thread locks on the same
   * object.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set before the component call in either onAttach overload, so that call runs at most once per
   * instance even if both overloads run.
   */
  public boolean injected = false;

  public Hilt_SelectConversationFragment(Function1<? super LayoutInflater, ? extends VB> vbInflater) {
    super(vbInflater);
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked: the outer test skips locking once built, and the inner test stops a thread
    // that waited on the lock from replacing the manager another thread already made.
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
      // Computed only together with the wrapper, since both sit under the same null check, so the
      // flag is read from the base context once.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Created on demand by initHiltContext()
  public ContextWrapper hiltContext;

  public boolean isHiltContext;

  @Override
  public final Context getContext() {
    // Yields null only when the base fragment has no context and the flag is false; with the flag
    // true, a missing base context still falls through to the wrapper path.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initHiltContext();
    return hiltContext;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initHiltContext();
    // Casts the component to ConversationSelectListener and passes this fragment, cast to the
    // concrete subclass, to onConversationSelected.
    if (!injected) {
      injected = true;
      ((ConversationSelectListener) generatedComponent()).onConversationSelected(UnsafeCasts.<SelectConversationFragment>unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Passes on a first attach because hiltContext is still null; throws IllegalStateException if
    // the wrapper was built for activity A and the fragment now attaches to activity B.
    Preconditions.checkState(hiltContext == null
        || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initHiltContext();
    if (!injected) {
      injected = true;
      ((ConversationSelectListener) generatedComponent()).onConversationSelected(UnsafeCasts.<SelectConversationFragment>unsafeCast(this));
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the base inflater around a wrapper context so views inflated here see that wrapper,
    // while the base inflater itself is not changed.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
