/*
 * Gives a DialogFragment Hilt injection and New Relic tracing support. Either attach callback
 * builds a context wrapper, then injects the subclass once through the fragment component. That
 * component comes from a manager created on first use under a lock. The wrapper is what getContext
 * returns and what the layout inflater is cloned with, so injection lookups from views resolve to
 * this fragment. ViewModels are created through a factory that Hilt layers over the default one.
 */
package com.app.velvilix.util.dialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;


@Instrumented
public abstract class Hilt_HideChatDialogManager extends DialogFragment implements GeneratedComponentManager,
    TraceFieldInterface {

  /**
   * A plain ContextWrapper is enough here, so the wrapper is stored without a cast.
   */
  public android.content.ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void _nr_setTrace(Trace trace) {}

  /**
   * Returns generated component
   */
  @Override
  public final Object generatedComponent() {
    // The volatile field lets the fast path skip the lock; the check repeated under the lock stops
    // two threads from each making a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final android.content.Context getContext() {
    // With no host context, the method returns null unless the fix flag is disabled; in that case
    // it falls through and returns whatever wrapper exists.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the default view model provider factory.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken together with the wrapper, so the flag is only read once per wrapper.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // One attach may hit both overloads, so this guard makes injectHideChatDialogManager run only
    // once per instance.
    if (!injected) {
      injected = true;
      ((HideChatDialogManager_GeneratedInjector) generatedComponent()).injectHideChatDialogManager((HideChatDialogManager) this);
    }
  }

  /**
   * Override setting layout inflater to add Hilt context wrapper.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's settings but swaps in a wrapper, so views it inflates can reach
    // fragment bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Fails if the fragment is attached again to a different activity.
  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = contextWrapper;
    // On a repeat attach, the stored wrapper's activity must equal the new one; if not,
    // IllegalStateException is thrown before any state changes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initContextWrapper();
    if (!injected) {
      injected = true;
      ((HideChatDialogManager_GeneratedInjector) generatedComponent()).injectHideChatDialogManager((HideChatDialogManager) this);
    }
  }
}
