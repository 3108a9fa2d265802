/*
 * Adds Hilt injection to the group call log details fragment, built on NewBaseFragment. The
 * component manager is created lazily with double-checked locking, and the first attach injects
 * the concrete GroupCallLogDetailsFragment through the component it yields. getContext returns a
 * wrapper of the base context built once per instance, and the layout inflater is cloned over a
 * separate wrapper tied to this fragment, so views and injected code share the same component.
 */
package com.app.velvilix.ui.indepedent.groupcalllogs;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.base.NewBaseFragment;

import kotlin.jvm.functions.Function1;

import app.sync.call.GroupCallLogDetailsFragmentComponent;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GroupCallLogDetailsFragment<VB extends ViewBinding> extends NewBaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Written under componentLock at most once; volatile publishes the new manager to threads that
     * skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays null until the first attach or getContext call that finds a base context; kept for the
     * life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean usesFallbackContext;
    /**
     * Prevents a second injection when both onAttach overloads, or repeated attaches, run on one
     * instance.
     */
    public boolean injected = false;

    public Hilt_GroupCallLogDetailsFragment(Function1<? super LayoutInflater, ? extends VB> inflate) {
        // Passes the inflate function on as a raw Function1 to fit NewBaseFragment's constructor.
        super((Function1) inflate);
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() so the wrapper wraps the real base context and not this
            // class's own getContext result.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Unsynchronized fast path; only the first callers, while the manager is still null, take
        // the lock.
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
        // Wraps the NewBaseFragment default factory, so ViewModels for this fragment are created
        // through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the flag is set.
        if (super.getContext() == null && !usesFallbackContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // The message is the text of the IllegalStateException thrown when an existing wrapper
        // belongs to another activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The cast relies on the built component implementing
            // GroupCallLogDetailsFragmentComponent; otherwise ClassCastException.
            GroupCallLogDetailsFragmentComponent fragmentComponent = ((GroupCallLogDetailsFragmentComponent) generatedComponent());

            GroupCallLogDetailsFragment casted = ((GroupCallLogDetailsFragment) this);
            fragmentComponent.injectGroupCallLogDetailsFragment(casted);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this path makes no activity comparison before setting up
        // the wrapper.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            GroupCallLogDetailsFragmentComponent fragmentComponent = ((GroupCallLogDetailsFragmentComponent) generatedComponent());

            GroupCallLogDetailsFragment casted = ((GroupCallLogDetailsFragment) this);
            fragmentComponent.injectGroupCallLogDetailsFragment(casted);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater and clones the inflater with it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
