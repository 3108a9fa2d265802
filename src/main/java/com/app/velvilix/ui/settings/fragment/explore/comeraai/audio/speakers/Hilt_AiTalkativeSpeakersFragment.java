/*
 * Fragment base that connects AiTalkativeSpeakersFragment to Hilt: it wraps the host context,
 * builds a FragmentComponentManager on first use, and passes the concrete fragment to
 * SpeakerFragmentHandler.attach once per instance. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all go through Hilt wrappers, so views and view models see
 * objects tied to this fragment. The state shared by the methods is hiltContext, which is built
 * once and kept, and the injected flag, which guards the injection call.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers;

import app.settings.aispeakers.SpeakerFragmentHandler;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class Hilt_AiTalkativeSpeakersFragment extends Fragment implements GeneratedComponentManager, TraceFieldInterface {
  /**
   * Built once by initContextWrapper and never replaced, which is why onAttach(Activity) rejects a
   * later attach to a different activity.
   */
  public ContextWrapper hiltContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set to true before the injection call in both onAttach overloads, so if both overloads run for
   * one attach, only the first one injects.
   */
  public boolean injected = false;

  public Hilt_AiTalkativeSpeakersFragment() {
  }

  public Hilt_AiTalkativeSpeakersFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void _nr_setTrace(Trace trace) {
  }

  @Override
  public final Context getContext() {
    // With the fix enabled, a fragment that has no base context returns null instead of the
    // wrapper kept from an earlier attach. With the fix disabled, it falls through and still
    // returns hiltContext.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because hiltContext is null. A later attach passes only if the
    // existing wrapper was built over this same activity.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The cast to AiTalkativeSpeakersFragment throws ClassCastException if this instance is not
    // that subclass.
    if (!injected) {
        injected = true;
        ((SpeakerFragmentHandler) this.generatedComponent()).attach( (AiTalkativeSpeakersFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one does not compare the new host with the existing
    // wrapper.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SpeakerFragmentHandler) this.generatedComponent()).attach( (AiTalkativeSpeakersFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (hiltContext == null) {
    hiltContext =
        FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // Read from the same base context as the wrapper, so the flag that getContext checks is
        // fixed when the wrapper is built.
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: only the first caller creates the manager, and later calls return
    // without taking componentLock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override  
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's DefaultViewModelFactories receives this fragment and the inherited factory, and
    // returns the factory the fragment uses for view models.
    return  DefaultViewModelFactories.getFragmentFactory(

        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
      // The local named cloneInContext is the inherited inflater. It is cloned over a Hilt wrapper
      // of its own context, so views inflated here get a context tied to this fragment.
      return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }
}
