/*
 * Hooks CreateChannelFragment into Dagger Hilt on top of BaseCreateChannelOrGroupFragment.
 * generatedComponent lazily creates one FragmentComponentManager per instance.
 * ensureContextWrapper builds the Hilt ContextWrapper that getContext and both onAttach overloads
 * share. onGetLayoutInflater and getDefaultViewModelProviderFactory route inflation and ViewModel
 * creation through Hilt. Injection happens on attach, not in the constructor, and at most once per
 * instance.
 */
package com.app.velvilix.ui.channels.createchannel;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.BaseCreateChannelOrGroupFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;


public abstract class Hilt_CreateChannelFragment extends BaseCreateChannelOrGroupFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Taken from FragmentGetContextFix when the wrapper is built. When false, getContext returns
     * null once the base fragment has lost its context; when true, it returns the cached wrapper.
     */
    public boolean hasHiltContext;
    public boolean injected;

    /**
     * The binding function goes to the base class unchanged; no context exists yet, so nothing is
     * injected here.
     */
    public Hilt_CreateChannelFragment(Function1<? super LayoutInflater, ViewBinding> inflate) {
        super(inflate);
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            // Both fields are filled only on the first call. Later calls, including after a
            // re-attach, leave the wrapper and the flag as they were.
            hasHiltContext =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that the Hilt fragment factory
        // wraps.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Object generatedComponent() {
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component must implement CreateChannelFragment_GeneratedInjector; otherwise this cast throws
            // ClassCastException.
            CreateChannelFragment_GeneratedInjector createChannelFragment =
                    (CreateChannelFragment_GeneratedInjector) generatedComponent();
            // A checked cast: if this object is not a CreateChannelFragment, it throws
            // ClassCastException after injected has already been set to true.
            CreateChannelFragment
                    fragment = (CreateChannelFragment) this;
            createChannelFragment.injectCreateChannelFragment(fragment);

        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Without an attached context the wrapper is only handed out when it is to be kept.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper's activity must be the one now attaching. A fragment carried over to a new
        // activity fails here with IllegalStateException rather than keeping the old context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContextWrapper();
        // Same injection as in onAttach(Context). Whichever overload runs first does it, and the
        // other finds injected already true.
        if (!injected) {
            injected = true;
            CreateChannelFragment_GeneratedInjector
                    channelFragment = (CreateChannelFragment_GeneratedInjector) generatedComponent();
            CreateChannelFragment createChannelFragment =
                    (CreateChannelFragment) this;
            channelFragment.injectCreateChannelFragment(createChannelFragment);

        }
    }
}
