/*
 * Supplies LastSeenSettingsFragment's Hilt setup. On attach, initComponentContext caches a wrapper
 * around the inherited context. generatedComponent lazily creates a FragmentComponentManager,
 * whose component is cast to LastSeenSettingsFragment_GeneratedInjector to inject the subclass
 * exactly once. getContext serves the cached wrapper, onGetLayoutInflater wraps inflaters, and
 * ViewModel creation goes through Hilt's fragment factory. None of the cached state is reset after
 * first use.
 */
package com.app.velvilix.ui.settings.fragment.privacy.lastseenonline;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.lastseen.LastSeenSettingsFragment_GeneratedInjector;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LastSeenSettingsFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the first null test in generatedComponent can skip the lock safely once the
     * manager exists.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object that serializes the first construction of the manager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Holds the wrapper from the first initialization; later attaches reuse it.
     */
    public ContextWrapper componentContext;
    /**
     * Captured once with componentContext; when true, getContext returns the wrapper even if the
     * inherited context is null.
     */
    public boolean isHiltContext;
    /**
     * Prevents a second injection when both onAttach overloads run.
     */
    public boolean injected = false;

    /**
     * The inflater-to-binding function is handed to BaseFragment as is.
     */
    public Hilt_LastSeenSettingsFragment(kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends VB> function1) {
        super(function1);
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Stays null while detached unless the context flag was set on first initialization.
    @Override
    public final android.content.Context getContext() {
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        // Only reached with an attached fragment or a true flag, and the flag implies the wrapper
        // already exists, so this never wraps a null context.
        initComponentContext();
        return this.componentContext;
    }

    /**
     * Wraps the inherited factory in Hilt's fragment factory, which uses it as the delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Calling the overridden getContext here would recurse back into initComponentContext,
            // so the superclass version is used.
            android.content.Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(superContext);
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        // The androidx Fragment calls onAttach(Activity) from here when the host is an activity,
        // so the wrapper and injection may already be in place.
        super.onAttach(context);

        initComponentContext();

        // Marked before injecting, so an exception from the cast or inject is not retried.
        if (!injected) {
            injected = true;

            // Needs the built component to implement LastSeenSettingsFragment_GeneratedInjector; otherwise the cast throws
            // ClassCastException.
            LastSeenSettingsFragment_GeneratedInjector ep = (LastSeenSettingsFragment_GeneratedInjector)
                    generatedComponent();
            ep.injectLastSeenSettingsFragment((LastSeenSettingsFragment) this);

        }
    }

    /**
     * Each call clones the inflater with a fresh wrapper tied to this fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper fragmentContextWrapper = this.componentContext;
        // Passes when nothing is cached yet; otherwise the cached wrapper's activity must match
        // the new one, or the call fails with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Does nothing when a wrapper already exists.
        initComponentContext();

        // Injection is shared with the Context overload; only the first to arrive performs it.
        if (!injected) {
            injected = true;

            LastSeenSettingsFragment_GeneratedInjector ep = (LastSeenSettingsFragment_GeneratedInjector)
                    generatedComponent();
            ep.injectLastSeenSettingsFragment((LastSeenSettingsFragment) this);

        }
    }
}
