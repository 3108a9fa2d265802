/*
 * Attaches the fragment to its host's dependency-injection component and passes it to that
 * component once, when attached. The first attach callback creates and caches a ContextWrapper
 * over the host context. generatedComponent lazily builds a FragmentComponentManager, casts its
 * component to ForwardListCallback, and calls onForwardListReady with this instance as a
 * NewForwardListFragment. getContext returns the cached wrapper, and the inflater is cloned with a
 * wrapper, so lookups from code and from views resolve against the same component.
 */
package com.app.velvilix.ui.chat.fragments.forwardmessage;

import app.forward.ForwardListCallback;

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

import com.app.velvilix.base.BaseFragment;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NewForwardListFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager {
    /**
     * Volatile so that the lock-free read in generatedComponent sees a manager another thread
     * created.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * One flag for both onAttach overloads: the first to run calls onForwardListReady, and the
     * second sees true and returns.
     */
    public boolean injected = false;

    public Hilt_NewForwardListFragment(Function1<? super LayoutInflater, ? extends VB> bindingFactory) {
        super(bindingFactory);
    }

    public ContextWrapper componentContext;

    /**
     * Taken from the host context together with componentContext, and controls whether getContext
     * keeps returning the wrapper after detach.
     */
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: at most one manager is stored, and callers after the first never
        // lock.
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
    public final Context getContext() {
        // Example: after detach with the fix enabled, super.getContext() is null and the flag is
        // false, so the result is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs its body once per instance; later calls, including those from getContext, return
        // the first wrapper unchanged.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Under AndroidX, super.onAttach(context) may itself call onAttach(Activity), which sets
        // injected first; the check below then skips.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ForwardListCallback injector =
                (ForwardListCallback) generatedComponent();
            NewForwardListFragment uncheckedFragment = (NewForwardListFragment) this;
            injector.onForwardListReady(uncheckedFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that only views inflated by this fragment get the
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails with IllegalStateException when the cached wrapper's activity differs from the one
        // attaching, for example when the instance outlives its first host.
        Preconditions.checkState(componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ForwardListCallback injector =
                (ForwardListCallback) generatedComponent();
            NewForwardListFragment uncheckedFragment = (NewForwardListFragment) this;
            injector.onForwardListReady(uncheckedFragment);
        }
    }
}
